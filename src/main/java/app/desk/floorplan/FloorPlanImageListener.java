/*
 * Reacts to the floor-plan image view's load events. On failure it shows an error message on the
 * screen binding. Once the image is ready, it fits the zoom limits to the view and posts a
 * FloorPlanRefresher. The refresher carries all the desk, team and user data captured at
 * construction. The fields are only stored and forwarded; their contents are not read here.
 */
package app.desk.floorplan;

import app.databinding.MainScreenBinding;
import app.model.Desk;
import app.model.ResourceCoordinates;

import com.ixrania.condeco.domain.NorteVexDesk;
import com.ixrania.condeco.domain.TeamMember;
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.Collection;
import java.util.List;

public final class FloorPlanImageListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
    public final Collection<ResourceCoordinates> $desksCollection;
    public final List<ResourceCoordinates> $deskBookingList;
    public final MainScreenBinding $this_with;
    public final Collection<Desk> $teamDesksCollection;
    public final FragmentFloorPlan this$0;
    public final boolean $isTeamMode;
    public final List<TeamMember> $deskStatusList;
    public final List<TeamMember> $deskResources;
    public final Collection<ResourceCoordinates> $selectedDesks;
    public final List $teamDesks;
    public final List $teamMembers;
    public final int $floorId;
    public final Desk $userData;

    public FloorPlanImageListener(int floorId, MainScreenBinding mainScreenBinding, Desk desk, FragmentFloorPlan fragmentFloorPlan, Collection collection, Collection collection2, Collection collection3, List list, List list2, List list3, List list4, List list5, boolean z) {
        this.$this_with = mainScreenBinding;
        this.this$0 = fragmentFloorPlan;
        this.$desksCollection = collection;
        this.$teamDesksCollection = collection2;
        this.$isTeamMode = z;
        this.$deskStatusList = list;
        this.$deskResources = list2;
        this.$deskBookingList = list3;
        this.$selectedDesks = collection3;
        this.$teamDesks = list4;
        this.$teamMembers = list5;
        this.$floorId = floorId;
        this.$userData = desk;
    }

    @Override
    public final void onImageLoadError(Exception exception) {
        // The message text comes from one of the fragment's string resources.
        FragmentFloorPlan.showMessage(this.$this_with, this.this$0.getString(2131951952));
    }

    @Override
    public final void onReady() {
        MainScreenBinding $this$with = this.$this_with;
        // The listener removes itself first, so a later ready event does not rerun the scaling or
        // post a second refresher.
        $this$with.mapImage.setOnImageEventListener(null);
        // Skips the scale setup while the source size is unknown, which also avoids a division by
        // zero; the refresher is posted either way.
        if ($this$with.mapImage.getSHeight() > 0 && $this$with.mapImage.getSWidth() > 0) {
            // Each ratio is a view dimension over a source dimension. Example: a view 1000 wide by
            // 2000 high showing a 500 by 500 source gives 2000/500 = 4 and 1000/500 = 2. So the
            // minimum scale is 2, the maximum 6 × 4 = 24, and the start scale 4.
            float scaleX = (float) $this$with.mapImage.getMeasuredHeight() / $this$with.mapImage.getSHeight();
            float scaleY = (float) $this$with.mapImage.getMeasuredWidth() / $this$with.mapImage.getSWidth();
            $this$with.mapImage.setMinScale(Math.min(scaleX, scaleY));
            float maxScale = Math.max(scaleX, scaleY);
            $this$with.mapImage.setMaxScale(6 * maxScale);
            // Starts at the larger ratio, so the image fills the view on both axes around the
            // current center.
            $this$with.mapImage.setScaleAndCenter(maxScale, $this$with.mapImage.getCenter());
        }
        // Posting runs the refresh later on the view's message queue instead of inside this
        // callback.
        $this$with.mapImage.post(new FloorPlanRefresher(this.this$0, $this$with, this.$desksCollection, this.$teamDesksCollection, this.$isTeamMode, this.$deskStatusList, this.$deskResources, this.$deskBookingList, this.$selectedDesks, this.$teamDesks, this.$teamMembers, this.$floorId, this.$userData, this));
    }
}
