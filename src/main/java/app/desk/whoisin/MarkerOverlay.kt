/*
 * Draws and moves desk markers and a loading indicator over a zoomable floor-plan image,
 * converting source-image coordinates to view coordinates through the image view. drawMarkers
 * rebuilds the marker container and tags each marker with its coordinate, and the other two
 * methods read those tags to move the views after a pan or zoom. Every step runs only once the
 * image view reports that it is ready.
 */
package app.desk.whoisin

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.databinding.FloorPlanBindingBase
import app.model.Booking
import app.model.ResourceCoordinates
import app.model.SampleData
import utils.FragmentUtils
import com.ixrania.condeco.domain.Colleague
import com.ixrania.deskbooking.R
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

internal object MarkerOverlay
{

	fun drawMarkers(
			viewBinding: FloorPlanBindingBase,
			coordinates: Collection<ResourceCoordinates>,
			costCenter: Colleague?,
			booking: Booking)
	{
		//first clear all from container
		viewBinding.container.removeAllViews()

		// With no coordinates, or an image that is not ready, the container stays empty after the
		// clear above.
		if (coordinates.isNotEmpty() && viewBinding.floorPlanView.isReady)
		{
			//second add a marker for each point of the booked desk
			val c = viewBinding.container
			val ctx = c.context
			val md = ctx.resources.getDimension(R.dimen.marker_md).toInt()
			// If any marker drawable cannot be loaded, the method returns here and leaves the
			// container empty.
			val freeDeskDrawable = FragmentUtils.getDrawable(ctx,
												   R.drawable.ic_map_marker_unknown_desk_24) ?: return
			val takenDeskDrawable = FragmentUtils.getDrawable(ctx,
													R.drawable.ic_map_marker_taken_desk_24) ?: return
			val deskTakenTodayByUserDrawable = FragmentUtils.getDrawable(ctx,
															   R.drawable.ic_map_marker_desk_taken_today_by_user_24) ?: return
			val availableDeskTakenTodayByUserInAnotherDeskDrawable = FragmentUtils.getDrawable(ctx,
																					 R.drawable.ic_map_marker_desk_taken_but_available_today_24) ?: return
			val userBookingDeskDrawable = FragmentUtils.getDrawable(ctx,
														  R.drawable.bicycle) ?: return

			// All the drawables share one square size md, so the half-size offset used below
			// centers any of them.
			freeDeskDrawable.setBounds(0, 0, md, md)
			takenDeskDrawable.setBounds(0, 0, md, md)
			deskTakenTodayByUserDrawable.setBounds(0, 0, md, md)
			availableDeskTakenTodayByUserInAnotherDeskDrawable.setBounds(0, 0, md, md)
			userBookingDeskDrawable.setBounds(0, 0, md, md)

			// Only coordinates matching the booking's desk id get a marker, so every other desk on
			// the plan is left unmarked.
			val deskForUser = coordinates.filter {
				if (booking.deskId == it.id.toInt()) true else false
			}
			deskForUser.forEach { coordinate ->
				val imageView = ImageView(ctx).apply {
					layoutParams = FrameLayout.LayoutParams(md, md)
				}
				when
					{
					// Inside this loop the desk-id check always holds, so the bicycle marker is
					// chosen whenever costCenter differs from the empty colleague.
					costCenter != SampleData.emptyColleague && booking.deskId == coordinate.id.toInt() ->
					{
						imageView.setImageDrawable(userBookingDeskDrawable)
					}
					else ->
					{
						// marker chosen by the position of the coordinate's status
						when (coordinate.status.ordinal)
						{
							0 ->
							{
								imageView.setImageDrawable(
										availableDeskTakenTodayByUserInAnotherDeskDrawable)
							}
							1 ->
							{
								imageView.setImageDrawable(takenDeskDrawable)
							}
							2 ->
							{
								imageView.setImageDrawable(deskTakenTodayByUserDrawable)
							}
							else ->
							{
								imageView.setImageDrawable(freeDeskDrawable)
							}
						}
					}
				}

				imageView.setTag(R.id.tag_desk, coordinate)
				c.addView(imageView)

				// based on the current scale and offset setup the image position
				val pointF = viewBinding.floorPlanView.sourceToViewCoord(coordinate.xPos.toFloat(),
																		 coordinate.yPos.toFloat())

				pointF?.let {
					// Subtracting half of md centers the marker on the point; with md of 24, a
					// point at x 100 puts the marker's left edge at 88.
					imageView.x = pointF.x - (md shr 1)
					imageView.y = pointF.y - (md shr 1)
				}
			}
		}
	}

	fun repositionMarkers(scaledImageView: SubsamplingScaleImageView, containerMarkers: FrameLayout)
	{
		if (scaledImageView.isReady)
		{
			val cc = containerMarkers.childCount
			for (i in 0..cc)
			{
				val v = containerMarkers.getChildAt(i)

				val desk = v?.getTag(R.id.tag_desk) as? ResourceCoordinates

				desk?.let {
					val pointF = scaledImageView.sourceToViewCoord(desk.xPos.toFloat(), desk.yPos.toFloat())

					pointF?.let {
						// Unlike drawMarkers, the half-size offset here uses the measured size of
						// each view.
						v.x = pointF.x - (v.measuredWidth shr 1)
						v.y = pointF.y - (v.measuredHeight shr 1)
					}
				}
			}
		}
	}

	fun positionLoadingIndicator(viewBinding: FloorPlanBindingBase)
	{
		if (viewBinding.floorPlanView.isReady)
		{
			val loadingIndicator = viewBinding.loadingIndicator

			// The indicator moves only when it carries a desk coordinate tag; without one nothing
			// happens.
			val desk = loadingIndicator.getTag(R.id.tag_desk) as? ResourceCoordinates

			desk?.let {
				val pointF = viewBinding.floorPlanView.sourceToViewCoord(desk.xPos.toFloat(),
																		 desk.yPos.toFloat())

				pointF?.let {
					if (loadingIndicator.visibility != View.VISIBLE)
					{
						loadingIndicator.show()
					}
					// Adding a third of the width and removing a half puts the indicator's left
					// edge a sixth of its width left of the point; an indicator 30px wide lands
					// 5px to the left.
					loadingIndicator.x = pointF.x + loadingIndicator.measuredWidth / 3 - (loadingIndicator.measuredWidth shr 1)
					loadingIndicator.y = pointF.y + loadingIndicator.measuredHeight / 3 - (loadingIndicator.measuredHeight shr 1)
				}
			}
		}
	}
}
