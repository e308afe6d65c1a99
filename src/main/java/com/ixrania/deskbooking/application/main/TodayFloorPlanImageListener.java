/*
 * Handles the photo viewer's events for the today floor plan. On a load error it resets markers,
 * then shows a fallback view. When the image is ready, it sets zoom limits from the view and image
 * sizes and posts a BookingSlotTask with the captured fragment, booking info and list.
 */
package com.ixrania.deskbooking.application.main;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.databinding.DetailBinding2;
import app.ui.state.BookingInfo;

import java.util.List;

public final class TodayFloorPlanImageListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {

	public final DetailBinding2 binding;
	public final List items;
	public final FragmentTodayBookingsList fragment;
	public final BookingInfo handler;

	public TodayFloorPlanImageListener(DetailBinding2 binding, FragmentTodayBookingsList fragment, BookingInfo handler, List items) {
		this.binding = binding;
		this.fragment = fragment;
		this.handler = handler;
		this.items = items;
	}

	@Override
	public void onImageLoadError(Exception e) {
		FragmentTodayBookingsList.resetMarkers(binding);
		FragmentTodayBookingsList.showFallbackView(binding);
	}

	@Override
	public void onReady() {
		// Once the listener is removed, this handler sees no further events from the viewer,
		// including later load errors.
		binding.photo.setOnImageEventListener(null);
		// A zero source dimension skips scaling, avoiding a division by zero; the task below is
		// still posted.
		if (binding.photo.getSHeight() > 0 && binding.photo.getSWidth() > 0) {
			float minScale = (float) binding.photo.getMeasuredHeight() / binding.photo.getSHeight();
			float maxScale = (float) binding.photo.getMeasuredWidth() / binding.photo.getSWidth();
			// The minimum scale is the smaller of the height-fit and width-fit ratios, so the
			// whole image fits. The start scale is the larger ratio, which fills the view.
			binding.photo.setMinScale(Math.min(minScale, maxScale));
			float ratio = Math.max(minScale, maxScale);
			// Maximum zoom is always 6 times the fill scale, whatever that scale is; for example,
			// 0.5 allows up to 3.0.
			binding.photo.setMaxScale(ratio * 6);
			binding.photo.setScaleAndCenter(ratio, binding.photo.getCenter());
		}
		// Posting runs the task as a later message on the photo view's queue rather than inside
		// this callback.
		binding.photo.post(new BookingSlotTask(fragment, binding, handler, items, this));

	}
}
