package app.desk.floorplan

import app.databinding.MainScreenBinding
import android.net.Uri
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import app.model.Desk
import app.model.ResourceCoordinates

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
        // Multiple selection takes precedence: only the empty floor is shown, and no image or
        // desks are rendered.
        if (allowMultiple) {
            floorPlanFragment.showEmptyFloor(viewBinding)
            return
        }

        if (useFloorPlanImage) {
            // An empty URI shows the error in both image and desk modes.
            if (floorPlanUri == Uri.EMPTY) {
                FragmentFloorPlan.showMessage(viewBinding, floorPlanFragment.getString(2131952420))
            } else {
                viewBinding.logoImage.setVisibility(8)
                viewBinding.loadingBar.setVisibility(8)
                viewBinding.loadingBar.setVisibility(8)
                viewBinding.titleText.setVisibility(8)
                // The selected desks are passed when non-empty. Otherwise the single-desk list is
                // passed, which may itself be empty.
                floorPlanFragment.renderFloorPlanImage(
                    viewBinding,
                    floorPlanUri,
                    deskCoordinates,
                    presetResource,
                    desks,
                    skipFocus,
                    selectedTeamMembers,
                    allTeamMembers,
                    selectedResources,
                    colleagueDesk,
                    if (!selectedDesks.isEmpty()) selectedDesks else selectedDesk,
                    inviteeNorteVexDeskList,
                    deskIndex
                )
            }
        } else if (floorPlanUri == Uri.EMPTY) {
            FragmentFloorPlan.showMessage(viewBinding, floorPlanFragment.getString(2131952420))
        } else {
            viewBinding.loadingBar.setVisibility(8)
            viewBinding.titleText.setVisibility(8)
            // desks is copied into a list for this call.
            floorPlanFragment.renderDesks(
                viewBinding,
                deskCoordinates,
                desks.toList(),
                skipFocus,
                allTeamMembers,
                selectedTeamMembers,
                selectedResources,
                presetResource,
                selectedDesks,
                inviteeNorteVexDeskList,
                deskIndex
            )
            // Only the desk-render path shows preset resources and focuses. Only the first
            // selected resource gets focus, and skipFocus suppresses both steps.
            if (!skipFocus) {
                floorPlanFragment.showPresetResources(viewBinding, presetResource, colleagueDesk, inviteeNorteVexDeskList)
                val t = selectedResources.firstOrNull() as ResourceCoordinates?
                if (t != null) {
                    FragmentFloorPlan.focusDesk(viewBinding, t)
                }
            }
        }
    }
}
