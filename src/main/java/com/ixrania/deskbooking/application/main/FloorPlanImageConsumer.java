/*
 * Receives a decoded floor-plan ImageSource and shows it in the binding's image viewer. It then
 * attaches a FloorPlanImageListener that carries the same binding, records, reserved desks,
 * fragment, collection and list forward. The consumer only forwards these references. The listener
 * sizes the image and schedules centering once the viewer reports it ready.
 */
package com.ixrania.deskbooking.application.main;

import com.ixrania.condeco.domain.NorteVexReservedDesks;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.databinding.ImageViewerBinding;
import app.model.NorteVexRecords;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collection;
import java.util.List;

public final class FloorPlanImageConsumer implements Consumer<ImageSource> {
	public final ImageViewerBinding binding;
	public final Collection collection;
	public final List items;
	public final NorteVexRecords binder;
	public final FragmentNorteVexFloorPlan floorPlan;
	public final NorteVexReservedDesks desks;

	public FloorPlanImageConsumer(ImageViewerBinding binding, NorteVexRecords binder, NorteVexReservedDesks desks, FragmentNorteVexFloorPlan floorPlan, Collection collection, List items) {
		this.floorPlan = floorPlan;
		this.binding = binding;
		this.desks = desks;
		this.collection = collection;
		this.items = items;

		this.binder = binder;
	}

	@Override
	public void accept(ImageSource imageSource) {
		// Resets the fragment's imageDisposable holder to null before the image is assigned.
		floorPlan.imageDisposable.set(null);
		binding.imageViewer.setImage(imageSource);
		SubsamplingScaleImageView imageViewer = binding.imageViewer;
		// The listener is attached only after setImage; it receives every captured reference
		// unchanged.
		imageViewer.setOnImageEventListener(new FloorPlanImageListener(binding, binder, desks, floorPlan, collection, items));
	}
}
