/*
 * Runs after the floor-plan image finishes an animation and then opens a desk unless that desk is
 * expired. It looks up the desk in the captured list by the resource's id, and uses the None
 * status when there is no match or no status. It then hands the captured desk to the nearest
 * parent DeskListViewModel found from the fragment. Interrupted animations do nothing, so a click
 * fires only when the animation runs to its end.
 */
package app.desk.floorplan;

import utils.FragmentUtils;
import app.model.Desk;
import app.model.ResourceCoordinates;

import com.ixrania.condeco.domain.NorteVexDesk;
import com.ixrania.condeco.domain.NorteVexDeskStatus;
import com.ixrania.deskbooking.application.desk.SoldeRixActions;
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Reflection;

public final class DeskAnimationCompleteListener implements SubsamplingScaleImageView.OnAnimationEventListener {
    public final ResourceCoordinates $deskResource;
    public final List<NorteVexDesk> $desks;
    public final Desk $teamDeskAppearance;
    public final FragmentFloorPlan this$0;

    public DeskAnimationCompleteListener(List<NorteVexDesk> list, FragmentFloorPlan fragmentFloorPlan, Desk desk, ResourceCoordinates resourceCoordinates) {
        this.$desks = list;
        this.this$0 = fragmentFloorPlan;
        this.$teamDeskAppearance = desk;
        this.$deskResource = resourceCoordinates;
    }

    @Override // com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.OnAnimationEventListener
    public final void onComplete() {
        Object obj;
        // Linear search for the first desk whose id equals the resource id narrowed to int; with
        // no match obj ends null. Example: resource id 42L matches a desk whose id is 42.
        Iterator<NorteVexDesk> it = this.$desks.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((NorteVexDesk) obj).getDeskId() == (int) this.$deskResource.getId()) {
                break;
            }
        }
        NorteVexDesk associatedDesk = (NorteVexDesk) obj;
        NorteVexDeskStatus deskStatus = associatedDesk != null ? associatedDesk.getDeskStatus() : null;
        if (deskStatus == null) {
            deskStatus = NorteVexDeskStatus.None;
        }
        // Any status other than Expired, including the None fallback, lets the click through.
        if (deskStatus != NorteVexDeskStatus.Expired) {
            // When no parent view model is found, the click is dropped without any message.
            DeskListViewModel soldeRixActionsViewModel = (DeskListViewModel) FragmentUtils.findParent(this.this$0, Reflection.getOrCreateKotlinClass(DeskListViewModel.class));
            if (soldeRixActionsViewModel != null) {
                ((SoldeRixActions) soldeRixActionsViewModel).onDeskClicked(this.$teamDeskAppearance);
            }
        }
    }

    @Override 
    public final void onInterruptedByNewAnim() {
    }

    @Override 
    public final void onInterruptedByUser() {
    }
}
