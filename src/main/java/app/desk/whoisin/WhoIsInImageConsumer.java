/*
 * Takes a loaded floor-plan ImageSource from an RxJava stream for the who-is-in fragment and shows
 * it in the binding's zoom view. It then attaches a WhoIsInImageListener built from all the state
 * captured here. The consumer only forwards that state; the listener, and the update task it later
 * posts, do the work.
 */
package app.desk.whoisin;

import app.databinding.DetailScreenBinding;
import app.model.FloorPlan;
import app.model.LocalDateSlot;
import app.model.ResourceCoordinates;

import com.ixrania.condeco.domain.BookingPeriod;
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan;
import com.davemorrissey.labs.subscaleview.ImageSource;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class WhoIsInImageConsumer implements Consumer {

    public final FragmentWhoIsInDeskPlan plan;

    public final DetailScreenBinding holder;

    public final ResourceCoordinates layout;

    public final FloorPlan deskData;

    public final List names;

    public final List items;

    public final BookingPeriod bookingPeriod;

    public final int index;

    public final List list;

    public final LocalDateSlot filter;

    public final List extra;

    /**
     * Field names differ from parameter names: names holds list, items holds people, list holds
     * assets and extra holds labels. accept forwards them to the listener in this same parameter
     * order, so any reorder here must be matched there.
     */
    public WhoIsInImageConsumer(int posInList, DetailScreenBinding cresset, BookingPeriod apiBookingEvent, FloorPlan deskData, LocalDateSlot dateFilter, ResourceCoordinates layoutParams, FragmentWhoIsInDeskPlan deskPlan, List list, List people, List assets, List labels) {
        this.plan = deskPlan;
        this.holder = cresset;
        this.layout = layoutParams;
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
    public void accept(Object obj) {
        ImageSource image = (ImageSource) obj;
        // plan.disposableHolder is cleared before the image is shown.
        this.plan.getDisposableHolder().set(null);
        DetailScreenBinding crest = this.holder;
        crest.zoomImageView.setImage(image);

        crest.zoomImageView.setOnImageEventListener(new WhoIsInImageListener(this.index, crest, this.bookingPeriod, this.deskData, this.filter, this.layout, this.plan, this.names, this.items, this.list, this.extra));
    }

}
