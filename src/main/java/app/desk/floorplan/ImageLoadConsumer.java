/*
 * Receives the decoded floor-plan ImageSource from an RxJava stream and puts it into the screen's
 * map image view. It clears the fragment's pending load handle, sets the image, and attaches a
 * FloorPlanImageListener. That listener gets the same floor id, binding, user desk, collections,
 * lists and team-mode flag. So the data travels unchanged from this consumer, through the
 * listener, to the refresher posted when the image is ready.
 */
package app.desk.floorplan;

import app.databinding.MainScreenBinding;
import app.model.Desk;

import com.ixrania.condeco.domain.NorteVexDesk;
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan;
import com.davemorrissey.labs.subscaleview.ImageSource;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collection;
import java.util.List;

public final class ImageLoadConsumer implements Consumer {
    public final Collection<Integer> $desksCollection;
    public final List<NorteVexDesk> $deskBookingList;
    public final List<Desk> $deskResources;
    public final List<String> $deskStatusList;
    public final Collection<Desk> $selectedDesks;
    public final MainScreenBinding $this_with;
    public final Collection<Integer> $userDesksCollection;
    public final FragmentFloorPlan this$0;
    public final boolean $isTeamMode;
    public final List $teamDesks;
    public final List $teamMembers;
    public final int $floorId;
    public final Desk $userData;

    /**
     * Arguments are stored as given. Their order must match FloorPlanImageListener's constructor,
     * which receives them in the same positions.
     */
    public ImageLoadConsumer(int floorId, MainScreenBinding $this_with, Desk userData, FragmentFloorPlan this$0, Collection desksCollection, Collection userDesksCollection, Collection selectedDesks, List deskStatusList, List deskResources, List deskBookingList, List teamDesks, List teamMembers, boolean isTeamMode) {
        this.this$0 = this$0;
        this.$this_with = $this_with;
        this.$desksCollection = desksCollection;
        this.$userDesksCollection = userDesksCollection;
        this.$isTeamMode = isTeamMode;
        this.$deskStatusList = deskStatusList;
        this.$deskResources = deskResources;
        this.$deskBookingList = deskBookingList;
        this.$selectedDesks = selectedDesks;
        this.$teamDesks = teamDesks;
        this.$teamMembers = teamMembers;
        this.$floorId = floorId;
        this.$userData = userData;
    }

    @Override
    public final void accept(Object obj) {
        ImageSource it = (ImageSource) obj;
        // The finished load is released from the fragment's holder before the image is set.
        this.this$0.getDisposableHolder().set(null);
        MainScreenBinding $this$with = this.$this_with;
        $this$with.mapImage.setImage(it);
        // The new listener replaces any earlier one on the view; it triggers scaling and the desk
        // refresh once the new image is ready.
        $this$with.mapImage.setOnImageEventListener(new FloorPlanImageListener(this.$floorId, $this$with, this.$userData, this.this$0, this.$desksCollection, this.$userDesksCollection, this.$selectedDesks, this.$deskStatusList, this.$deskResources, this.$deskBookingList, this.$teamDesks, this.$teamMembers, this.$isTeamMode));
    }
}
