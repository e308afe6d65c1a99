package app.desk.floorplan

import app.databinding.MainScreenBinding
import app.model.Desk
import app.model.ResourceCoordinates
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan

/**
 * Redraws the floor plan, then scrolls to one resource: the first preset resource if there is one,
 * else the selected resource matching the first desk.
 */
class FloorPlanRefresher(
    val floorPlan: FragmentFloorPlan,
    val viewBinding: MainScreenBinding,
    val coordinates: Collection<ResourceCoordinates>,
    val desks: Collection<Desk>,
    val fromPreset: Boolean,
    val teamMembers: List<TeamMember>,
    val selectedTeamMembers: List<TeamMember>,
    val selectedResources: List<ResourceCoordinates>,
    val presetResource: Collection<ResourceCoordinates>,
    val selectedDesks: List<Desk>,
    val inviteeDeskList: List<Desk>,
    val selectedIndex: Int,
    val colleagueDesk: Desk,
    val parentHandler: FloorPlanImageListener
) : Runnable {
    override fun run() {
        floorPlan.drawDesks(
            viewBinding,
            coordinates,
            desks.toList(),
            fromPreset,
            teamMembers,
            selectedTeamMembers,
            selectedResources,
            presetResource,
            selectedDesks,
            inviteeDeskList,
            selectedIndex,
        )

        // Invitee desks are drawn only outside preset mode.
        if (!fromPreset) {
            floorPlan.centerOnSelectedDesk(viewBinding, presetResource, colleagueDesk, inviteeDeskList)
        }

        val presetResource1 = presetResource.firstOrNull()
        if (presetResource1 == null) {
            // Fall back to the selected resource that belongs to the first desk
            val resource = selectedResources.firstOrNull { resourceCoordinates ->
                desks.firstOrNull()?.id == resourceCoordinates.id.toInt()
            }
            // When no resource matches, the view is not scrolled.
            if (resource != null) {
                FragmentFloorPlan.centerOnDesk(viewBinding, resource)
            }
        } else {
            FragmentFloorPlan.centerOnDesk(viewBinding, presetResource1)
        }
    }
}
