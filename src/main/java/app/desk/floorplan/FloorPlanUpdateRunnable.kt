/*
 * Updates the desk list right away, then posts two more steps to the recycler view: a
 * FloorPlanRenderRunnable that draws the floor plan and a DeskUpdateRunnable in its focus mode.
 * Because both go to the same view's queue, they run after this run returns, in the order they
 * were posted.
 */
package app.desk.floorplan

import app.databinding.MainScreenBinding
import app.model.WSType2
import android.net.Uri
import com.ixrania.condeco.domain.Floor
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import app.model.Desk

class FloorPlanUpdateRunnable(
    val adapter: DeskAdapter,
    val newDesks: Collection<Any?>,
    val title: String,
    val floor: Floor,
    flag: Boolean,
    val wsType: WSType2,
    val viewBinding: MainScreenBinding,
    val allowMultiple: Boolean,
    val floorPlanFragment: FragmentFloorPlan,
    val useFloorPlanImage: Boolean,
    val floorPlanUri: Uri,
    val deskCoordinates: Collection<Any?>,
    val presetResource: Collection<Any?>,
    val desksCollection: Collection<Any?>,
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
        // The list shows newDesks, while the floor plan step draws desksCollection; the two are
        // passed separately and may differ.
        adapter.updateDesks(newDesks as Collection<Desk>, title, floor, wsType)
        adapter.notifyDataSetChanged()
        val deskList = viewBinding.recyclerView

        deskList.post(
            FloorPlanRenderRunnable(
                allowMultiple,
                floorPlanFragment,
                viewBinding,
                useFloorPlanImage,
                floorPlanUri,
                deskCoordinates,
                presetResource,
                desksCollection,
                skipFocus,
                selectedTeamMembers,
                allTeamMembers,
                selectedResources,
                colleagueDesk,
                selectedDesks,
                inviteeNorteVexDeskList,
                deskIndex,
                selectedDesk
            )
        )

        // skipFocus is passed as the flag, so when focus is skipped this step returns without
        // scrolling. It reads the same selected desks and invitee list as the render step.
        val b = DeskUpdateRunnable(skipFocus, selectedDesks, inviteeNorteVexDeskList, deskCoordinates, viewBinding, floorPlanFragment)
        viewBinding.recyclerView.post(b)
    }
}
