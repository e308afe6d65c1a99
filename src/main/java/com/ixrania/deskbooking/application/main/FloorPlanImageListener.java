/*
 * Reacts to the viewer's image events for a floor plan. On a load failure it shows a resource
 * message through FragmentNorteVexFloorPlan.showMessage. When the image is ready, it sets zoom
 * limits from the view and image sizes, then posts a CenterOnDeskTask with the captured desks,
 * collection, list and records.
 */
package com.ixrania.deskbooking.application.main;

import com.ixrania.condeco.domain.NorteVexReservedDesks;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.databinding.ImageViewerBinding;
import app.model.NorteVexRecords;

import java.util.Collection;
import java.util.List;

public final class FloorPlanImageListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {

	public final ImageViewerBinding binding;
	public final Collection collection;
	public final List items;
	public final NorteVexRecords binder;
	public final FragmentNorteVexFloorPlan fragment;
	public final NorteVexReservedDesks desks;

	public FloorPlanImageListener(ImageViewerBinding binding, NorteVexRecords binder, NorteVexReservedDesks desks, FragmentNorteVexFloorPlan fragment, Collection collection, List items) {
		this.binding = binding;
		this.desks = desks;
		this.collection = collection;
		this.items = items;
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void onImageLoadError(Exception e) {
		ImageViewerBinding imageViewerBinding = binding;
		// The message text is read from resources through the root view's Context, then handed
		// with the binding to the fragment's static helper.
		String string = imageViewerBinding.rootView.getContext().getString(2131951952);
		FragmentNorteVexFloorPlan.showMessage(imageViewerBinding, string);
	}

	@Override
	public void onReady() {
		// Once detached, this listener receives no further events from the viewer, including a
		// load error for a later image.
		binding.imageViewer.setOnImageEventListener(null);
		// Scaling is skipped when either source dimension is 0, which would divide by zero. The
		// centering task below is posted in either case.
		if (binding.imageViewer.getSHeight() > 0 && binding.imageViewer.getSWidth() > 0) {
			// Despite the names, minScale is the ratio that fits the height and maxScale the ratio
			// that fits the width.
			float minScale = binding.imageViewer.getMeasuredHeight() / (float) binding.imageViewer.getSHeight();
			float maxScale = binding.imageViewer.getMeasuredWidth() / (float) binding.imageViewer.getSWidth();
			// The smaller ratio lets the whole image fit, while the larger one fills the view. For
			// example, a view 1000 wide and 2000 high with an image 4000 wide and 2000 high gives
			// 1.0 and 0.25, so the minimum scale is 0.25 and the start scale is 1.0.
			binding.imageViewer.setMinScale(Math.min(minScale, maxScale));
			float ratio = Math.max(minScale, maxScale);
			// When the fill scale is under 1, zoom may reach 10 times it; otherwise the limit is 6
			// times. A ratio of 1.0 gives a maximum of 6.0, and 0.5 gives 5.0.
			binding.imageViewer.setMaxScale(ratio * (ratio < 1 ? 10 : 6));
			binding.imageViewer.setScaleAndCenter(ratio, binding.imageViewer.getCenter());
		}
		// Posting defers centering to a later message on the view's queue instead of running it
		// inside this callback.
		binding.imageViewer.post(new CenterOnDeskTask(desks, binding, collection, items, this, binder));

	}
}
