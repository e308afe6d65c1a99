/*
 * A Runnable with two modes, chosen by the constructor used. In type 0 it replaces the desks in a
 * DeskAdapter and redraws the list. In type 1 it scrolls the list to the first desk coordinate
 * reserved by an invitee and centers the floor plan on it. The fields are shared between the
 * modes, so each holds a different value depending on which constructor ran, and run casts them
 * back to the types that constructor took.
 */
package app.desk.floorplan

import app.databinding.MainScreenBinding
import app.model.WSType2
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.NorteVexDeskStatus
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import app.model.ResourceCoordinates
import app.model.Desk

/**
 * Runnable that either pushes new desks to the list adapter or, when nothing is selected,
 * scrolls to and focuses the first desk reserved by an invitee.
 */
class DeskUpdateRunnable : Runnable {
    /**
     * 0 from the first constructor and 1 from the second; run uses it to decide how to read the
     * shared fields.
     */
    val type: Int
    /**
     * Holds a DeskAdapter in mode 0 and the selected desks list in mode 1. The same pairing
     * applies to titleOrInvitees, floorOrBinding and wsTypeOrPlan.
     */
    val adapterOrSelectedDesks: Any?
    val desks: Collection<Any?>
    val titleOrInvitees: Any?
    val floorOrBinding: Any?
    val flag: Boolean
    val wsTypeOrPlan: Any?

    // First constructor
    constructor(adapter: DeskAdapter, desks: Collection<Any?>, title: String, floor: Floor, flag: Boolean, wsType: WSType2) {
        type = 0
        adapterOrSelectedDesks = adapter
        this.desks = desks
        titleOrInvitees = title
        floorOrBinding = floor
        this.flag = flag
        wsTypeOrPlan = wsType
    }

    // Second constructor
    constructor(flag: Boolean, selectedDesks: List<Any?>, inviteeNorteVexDeskList: List<Any?>, deskCoordinates: Collection<Any?>, viewBinding: MainScreenBinding, plan: FragmentFloorPlan) {
        type = 1
        this.flag = flag
        adapterOrSelectedDesks = selectedDesks
        titleOrInvitees = inviteeNorteVexDeskList
        desks = deskCoordinates
        floorOrBinding = viewBinding
        wsTypeOrPlan = plan
    }

    override fun run() {
        when (type) {
            0 -> {
                val adapter = adapterOrSelectedDesks as DeskAdapter
                adapter.updateDesks(desks as Collection<Desk>, titleOrInvitees as String, floorOrBinding as Floor, wsTypeOrPlan as WSType2)
                // Redraws every row after the adapter's data has been replaced.
                adapter.notifyDataSetChanged()
            }
            else -> {
                val selectedDesks = adapterOrSelectedDesks as List<*>
                val invitees = titleOrInvitees as List<*>
                val viewBinding = floorOrBinding as MainScreenBinding

                // Focuses on an invitee desk only when flag is false and nothing is selected.
                if (flag || !selectedDesks.isEmpty()) {
                    return
                }

                if (invitees.isEmpty()) {
                    return
                }

                // Takes the first coordinate, in desks order, whose id as an Int matches the
                // deskId of an invitee desk with status Reserved. For example, coordinate id 12
                // matches invitee desk 12 only if that desk is Reserved.
                val coordinateToShow = desks.firstOrNull { ic ->
                    val coordinate = ic as ResourceCoordinates
                    invitees.any { inviteeDesk ->
                        (coordinate.id.toInt() == (inviteeDesk as NorteVexDesk).deskId) && (inviteeDesk.deskStatus == NorteVexDeskStatus.Reserved)
                    }
                } as ResourceCoordinates?

                if (coordinateToShow != null) {
                    // A missing adapter, or one that is not a DeskAdapter, ends the run without
                    // any change.
                    val adapter: DeskAdapter? = viewBinding.recyclerView.adapter as? DeskAdapter

                    if (adapter != null) {
                        val index = adapter.items.indexOfFirst { desk ->
                            (desk as Desk).id == coordinateToShow.id.toInt()
                        }

                        // Scrolling and centering happen only when the matching desk is also among
                        // the adapter's items.
                        if (index >= 0) {
                            viewBinding.recyclerView.layoutManager?.scrollToPosition(index)
                            FragmentFloorPlan.centerOnDesk(viewBinding, coordinateToShow)
                        }
                    }
                }
            }
        }
    }
}
