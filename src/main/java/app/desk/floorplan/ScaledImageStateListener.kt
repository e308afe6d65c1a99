/*
 * Keeps overlays on the floor-plan image in step with it: every centre or scale change repositions
 * the child views against mapImage and contentFrame, then places the marker, in that order.
 */
package app.desk.floorplan

import android.graphics.PointF
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.databinding.MainScreenBinding

class ScaledImageStateListener(
	private val floorPlanFragment: FragmentFloorPlan,
	private val viewBinding: MainScreenBinding
) : SubsamplingScaleImageView.OnStateChangedListener {

	override fun onCenterChanged(center: PointF?, origin: Int) {
		floorPlanFragment.updateChildPositions(
			viewBinding.mapImage,
			viewBinding.contentFrame
		)
		floorPlanFragment.positionMarker(viewBinding)
	}

	override fun onScaleChanged(newScale: Float, origin: Int) {
		floorPlanFragment.updateChildPositions(
			viewBinding.mapImage,
			viewBinding.contentFrame
		)
		floorPlanFragment.positionMarker(viewBinding)
	}
}
