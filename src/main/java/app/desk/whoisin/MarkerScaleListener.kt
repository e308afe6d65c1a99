/*
 * Keeps the markers and the loading indicator aligned with the floor plan by running
 * MarkerOverlay's repositioning whenever the view's center or scale changes, with the markers
 * moved first.
 */
package app.desk.whoisin

import android.graphics.PointF
import app.databinding.FloorPlanBindingBase
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

internal class MarkerScaleListener(private val viewBinding: FloorPlanBindingBase)
	: SubsamplingScaleImageView.OnStateChangedListener
{

	override fun onCenterChanged(newCenter: PointF?, origin: Int)
	{
		MarkerOverlay.repositionMarkers(viewBinding.floorPlanView, viewBinding.container)
		MarkerOverlay.positionLoadingIndicator(viewBinding)
	}

	override fun onScaleChanged(newScale: Float, origin: Int)
	{
		MarkerOverlay.repositionMarkers(viewBinding.floorPlanView, viewBinding.container)
		MarkerOverlay.positionLoadingIndicator(viewBinding)
	}
}
