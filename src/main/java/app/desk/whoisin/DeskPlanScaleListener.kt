/*
 * Keeps the desk views and the tag view in step with the zoomable floor image.
 */
package app.desk.whoisin

import android.graphics.PointF
import app.databinding.DetailScreenBinding
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class DeskPlanScaleListener(
    private val fragment: FragmentWhoIsInDeskPlan,
    private val viewBinding: DetailScreenBinding
) : SubsamplingScaleImageView.OnStateChangedListener {

    /**
     * Both zoom and pan change where the image lies on screen, so both callbacks redo the same
     * placement of the desk views and the tag view. They ignore the new scale, center and origin
     * values.
     */
    override fun onScaleChanged(newScale: Float, origin: Int) {
        fragment.apply {
            positionDeskViews(viewBinding.zoomImageView, viewBinding.contentContainer)
            positionTagView(viewBinding)
        }
    }

    override fun onCenterChanged(newCenter: PointF?, origin: Int) {
        fragment.apply {
            positionDeskViews(viewBinding.zoomImageView, viewBinding.contentContainer)
            positionTagView(viewBinding)
        }
    }
}
