/*
 * Handles the floor plan view's image events. On a load error it shows a resource string through
 * the fragment's companion. When the image is ready it detaches itself, fits the image to the view
 * within zoom bounds, and posts a DeferredActionRunner with the binding, colleagues, colleague and
 * booking.
 */
package app.desk.whoisin;

import app.databinding.FloorPlanBindingBase;
import app.model.Booking;

import com.ixrania.condeco.domain.Colleague;
import com.ixrania.deskbooking.application.main.DeferredActionRunner;
import com.ixrania.deskbooking.desk.FragmentDeskPlan;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.Collection;

public final class DeskPlanImageListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
    public final FloorPlanBindingBase holder;
    public final Collection colleagues;
    public final Colleague colleague;
    public final Booking deskData;
    public final FragmentDeskPlan plan;

    public DeskPlanImageListener(FloorPlanBindingBase cresset, Booking booking, Colleague person, FragmentDeskPlan deskPlan, Collection people) {
        this.holder = cresset;
        this.colleagues = people;
        this.colleague = person;
        this.deskData = booking;
        this.plan = deskPlan;
    }

    @Override
    public void onImageLoadError(Exception exception) {
        FloorPlanBindingBase binding = this.holder;
        String message = binding.rootView.getContext().getString(2131951952);
        FragmentDeskPlan.Companion.showMessage(binding, message);
    }

    @Override
    public void onReady() {
        FloorPlanBindingBase holder = this.holder;
        // Detaching first stops later image events from this view reaching this listener, so the
        // fit and the posted task happen once for each attached listener.
        holder.floorPlanView.setOnImageEventListener(null);
        // Fit the plan to the view and allow zooming up to six times the fill scale.
        if (holder.floorPlanView.getSHeight() > 0 && holder.floorPlanView.getSWidth() > 0) {
            // These ratios are computed only when the source size is non-zero, so neither divides
            // by zero. For example, a 1080x1920 view over a 2160x1920 image gives 1.0 for height
            // and 0.5 for width, so the min scale of 0.5 shows the whole image, a scale of 1.0
            // fills the view, and the max is 6.0.
            float first = ((float) holder.floorPlanView.getMeasuredHeight()) / ((float) holder.floorPlanView.getSHeight());
            float first2 = ((float) holder.floorPlanView.getMeasuredWidth()) / ((float) holder.floorPlanView.getSWidth());
            holder.floorPlanView.setMinScale(Math.min(first, first2));
            float scale = Math.max(first, first2);
            holder.floorPlanView.setMaxScale(6.0f * scale);
            SubsamplingScaleImageView zoomableImageView = holder.floorPlanView;
            zoomableImageView.setScaleAndCenter(scale, zoomableImageView.getCenter());
        }
        // This is posted whether or not the scale was set, so the deferred work still runs for an
        // image with no reported size.
        holder.floorPlanView.post(new DeferredActionRunner(2, holder, this.colleagues, this.colleague, this.deskData));

    }
}
