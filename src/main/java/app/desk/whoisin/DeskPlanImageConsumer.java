/*
 * Takes a loaded floor-plan ImageSource from an RxJava stream, clears the fragment's disposable
 * slot, and shows the image in the binding's floor plan view. It then attaches a
 * DeskPlanImageListener that carries the same booking, colleague, fragment and colleague
 * collection, so the fitting and follow-up work wait until the view reports the image ready.
 */
package app.desk.whoisin;

import app.databinding.FloorPlanBindingBase;
import app.model.Booking;

import com.ixrania.condeco.domain.Colleague;
import com.ixrania.deskbooking.desk.FragmentDeskPlan;
import com.davemorrissey.labs.subscaleview.ImageSource;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collection;

public final class DeskPlanImageConsumer implements Consumer {

    public final FragmentDeskPlan plan;

    public final FloorPlanBindingBase holder;

    public final Collection colleagues;

    public final Colleague colleague;

    public final Booking deskData;

    /**
     * Parameters come in the same order as DeskPlanImageListener's constructor, and accept
     * forwards the fields in that order.
     */
    public DeskPlanImageConsumer(FloorPlanBindingBase cresset, Booking booking, Colleague person, FragmentDeskPlan deskPlan, Collection people) {
        this.plan = deskPlan;
        this.holder = cresset;
        this.colleagues = people;
        this.colleague = person;
        this.deskData = booking;
    }


    @Override
    public void accept(Object obj) {
        ImageSource source = (ImageSource) obj;
        this.plan.getDisposables().set(null);
        FloorPlanBindingBase cresset = this.holder;
        cresset.floorPlanView.setImage(source);
        cresset.floorPlanView.setOnImageEventListener(new DeskPlanImageListener(cresset, this.deskData, this.colleague, this.plan, this.colleagues));
    }
}
