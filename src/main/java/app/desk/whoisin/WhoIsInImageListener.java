/*
 * Reacts to the zoom view's image events for the who-is-in plan. A load error shows a resource
 * string through the fragment. When the image is ready, the listener detaches itself, fits the
 * image to the view within zoom bounds, and posts a WhoIsInUpdateTask carrying every captured
 * value in the constructor's own parameter order.
 */
package app.desk.whoisin;

import app.databinding.DetailScreenBinding;
import app.model.FloorPlan;
import app.model.LocalDateSlot;
import app.model.ResourceCoordinates;

import com.ixrania.condeco.domain.BookingPeriod;
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.List;

public final class WhoIsInImageListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {

    public final DetailScreenBinding holder;

    public final FloorPlan deskData;

    public final FragmentWhoIsInDeskPlan plan;

    public final List names;

    public final List items;

    public final BookingPeriod bookingPeriod;

    public final int index;

    public final List list;

    public final LocalDateSlot filter;

    public final List extra;

    public final ResourceCoordinates layout;

    /**
     * Uses the same parameter order and field mapping as WhoIsInImageConsumer, which builds this
     * listener; the field named list holds the assets argument, not the list argument.
     */
    public WhoIsInImageListener(int posInList, DetailScreenBinding cresset, BookingPeriod apiBookingEvent, FloorPlan deskData, LocalDateSlot dateFilter, ResourceCoordinates layoutParams, FragmentWhoIsInDeskPlan deskPlan, List list, List people, List assets, List labels) {
        this.holder = cresset;
        this.layout = layoutParams;
        this.plan = deskPlan;
        this.deskData = deskData;
        this.names = list;
        this.items = people;
        this.bookingPeriod = apiBookingEvent;
        this.index = posInList;
        this.list = assets;
        this.filter = dateFilter;
        this.extra = labels;
    }

    @Override
    public void onImageLoadError(Exception exception) {
        String message = this.plan.getString(2131951952);
        this.plan.showMessage(this.holder, message);
    }

    @Override
    public void onReady() {
        DetailScreenBinding cresset = this.holder;
        // This is cleared before anything else, so further events from the zoom view do not reach
        // this listener again.
        cresset.zoomImageView.setOnImageEventListener(null);
        // Fit the plan to the view and allow zooming up to six times the fill scale.
        if (cresset.zoomImageView.getSHeight() > 0 && cresset.zoomImageView.getSWidth() > 0) {
            // These are the view-to-source ratios for height and width. With a 1000x1000 view over
            // a 4000x2000 image, height gives 0.5 and width gives 0.25, so the min scale of 0.25
            // shows the whole plan, a scale of 0.5 fills the view, and the max is 3.0.
            float first = (float) cresset.zoomImageView.getMeasuredHeight() / (float) cresset.zoomImageView.getSHeight();
            float first2 = (float) cresset.zoomImageView.getMeasuredWidth() / (float) cresset.zoomImageView.getSWidth();
            cresset.zoomImageView.setMinScale(Math.min(first, first2));
            float scale = Math.max(first, first2);
            cresset.zoomImageView.setMaxScale(6.0f * scale);
            SubsamplingScaleImageView zoomableImageView = cresset.zoomImageView;
            zoomableImageView.setScaleAndCenter(scale, zoomableImageView.getCenter());
        }
        // This is posted even when the source size is zero and no scale was set, so the update
        // task runs after every ready event.
        cresset.zoomImageView.post(new WhoIsInUpdateTask(this.index, cresset, this.bookingPeriod, this.deskData, this.filter, this.layout, this.plan, this.names, this.items, this.list, this.extra));
    }
}
