/*
 * Takes a loaded floor-plan ImageSource for the today bookings detail. It swaps the loading view
 * for the photo and its container and hands the image to the photo viewer. It then attaches a
 * TodayFloorPlanImageListener with the same binding, fragment, booking info and list, which
 * finishes sizing once the image is ready.
 */
package com.ixrania.deskbooking.application.main;

import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.databinding.DetailBinding2;
import app.ui.state.BookingInfo;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class TodayFloorPlanImageConsumer implements Consumer<ImageSource> {

	public final BookingInfo handler;
	public final DetailBinding2 binding;
	public final List items;
	public final FragmentTodayBookingsList fragment;

	public TodayFloorPlanImageConsumer(DetailBinding2 binding, FragmentTodayBookingsList fragment, BookingInfo handler, List items) {
		this.fragment = fragment;
		this.binding = binding;
		this.handler = handler;
		this.items = items;
	}

	@Override
	public void accept(ImageSource imageSource) {
		// The loading indicator is hidden and both the photo and its container are shown before
		// the image is assigned.
		binding.mapLoadingView.setVisibility(View.GONE);
		SubsamplingScaleImageView imageViewer = binding.photo;
		imageViewer.setVisibility(View.VISIBLE);
		binding.container.setVisibility(View.VISIBLE);
		// Resets the fragment's image disposable holder to null once a result has arrived.
		fragment.getImageDisposable().set(null);
		imageViewer.setImage(imageSource);
		imageViewer.setOnImageEventListener(new TodayFloorPlanImageListener(binding, fragment, handler, items));
	}
}
