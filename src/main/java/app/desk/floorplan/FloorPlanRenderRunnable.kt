/*
 * Decides, when run, how the floor plan screen shows itself: a loading state, a message, a floor
 * plan image with desks, or drawn desks followed by centering. It forwards its constructor values
 * to FragmentFloorPlan, casting the untyped collections to the model types those methods take.
 * These are unchecked generic casts, so a wrong element type fails only when that element is used.
 */
package app.desk.floorplan

import app.databinding.MainScreenBinding
import android.net.Uri
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import app.model.Desk
import app.model.ResourceCoordinates
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.TeamMember

class FloorPlanRenderRunnable(
    val allowMultiple: Boolean,
    val floorPlanFragment: FragmentFloorPlan,
    val viewBinding: MainScreenBinding,
    val useFloorPlanImage: Boolean,
    val floorPlanUri: Uri,
    val deskCoordinates: Collection<Any?>,
    val presetResource: Collection<Any?>,
    val desks: Collection<Any?>,
    val skipFocus: Boolean,
    val selectedTeamMembers: List<Any?>,
    val allTeamMembers: List<Any?>,
    val selectedResources: List<Any?>,
    val colleagueDesk: Desk,
    val selectedDesks: List<Any?>,
    val inviteeNorteVexDeskList: List<Any?>,
    val deskIndex: Int,
    val selectedDesk: List<Any?>
) : Runnable {

    override fun run() {
        // When allowMultiple is true, only the loading state is shown and every other step is
        // skipped.
        if (allowMultiple) {
            floorPlanFragment.showLoading(viewBinding)
            return
        }

        if (useFloorPlanImage) {
            // In both rendering modes, an empty floorPlanUri shows the same string resource as a
            // message instead of a plan.
            if (floorPlanUri == Uri.EMPTY) {
                FragmentFloorPlan.showMessage(viewBinding, floorPlanFragment.getString(2131952420))
            } else {
                // Hides the logo, progress bar and title (View.GONE) before the image is loaded.
                viewBinding.logoImage.setVisibility(8)
                viewBinding.loadingBar.setVisibility(8)
                viewBinding.loadingBar.setVisibility(8)
                viewBinding.titleText.setVisibility(8)
                // selectedDesks is passed when it has entries, and selectedDesk otherwise. For
                // example, an empty selectedDesks with one desk in selectedDesk passes that one
                // desk.
                floorPlanFragment.loadFloorPlanImage(
                    viewBinding,
                    floorPlanUri,
                    deskCoordinates as Collection<ResourceCoordinates>,
                    presetResource as Collection<ResourceCoordinates>,
                    desks as Collection<Desk>,
                    skipFocus,
                    selectedTeamMembers as List<TeamMember>,
                    allTeamMembers as List<TeamMember>,
                    selectedResources as List<ResourceCoordinates>,
                    colleagueDesk,
                    (if (!selectedDesks.isEmpty()) selectedDesks else selectedDesk) as List<Desk>,
                    inviteeNorteVexDeskList as List<NorteVexDesk>,
                    deskIndex
                )
            }
        } else if (floorPlanUri == Uri.EMPTY) {
            FragmentFloorPlan.showMessage(viewBinding, floorPlanFragment.getString(2131952420))
        } else {
            viewBinding.loadingBar.setVisibility(8)
            viewBinding.titleText.setVisibility(8)
            // Draws from a list copy of desks, with the same choice between selectedDesks and
            // selectedDesk as above.
            floorPlanFragment.drawDesks(
                viewBinding,
                deskCoordinates as Collection<ResourceCoordinates>,
                desks.toList() as List<Desk>,
                skipFocus,
                allTeamMembers as List<TeamMember>,
                selectedTeamMembers as List<TeamMember>,
                selectedResources as List<ResourceCoordinates>,
                presetResource as Collection<ResourceCoordinates>,
                (if (!selectedDesks.isEmpty()) selectedDesks else selectedDesk) as List<Desk>,
                inviteeNorteVexDeskList as List<NorteVexDesk>,
                deskIndex
            )
            // Unless skipFocus is set, the view first centers on the selected desk. Then, if any
            // resources are selected, it centers on the first of them.
            if (!skipFocus) {
                floorPlanFragment.centerOnSelectedDesk(viewBinding, presetResource as Collection<ResourceCoordinates>, colleagueDesk, inviteeNorteVexDeskList)
                val t = selectedResources.firstOrNull() as ResourceCoordinates?
                if (t != null) {
                    FragmentFloorPlan.centerOnDesk(viewBinding, t)
                }
            }
        }
    }
}
