/*
 * Holds everything the screen for booking a desk near a colleague shows: the user, the colleague
 * and their desk, the available and selected desks, floor plan, booking period and option flags.
 * It is also a closeable screen state. When it is discarded, close() settles the deskBooked
 * subject so that subscribers waiting on the booking result are released.
 */
package com.ixrania.deskbooking.application.main

import app.model.Desk
import app.model.FloorPlan
import app.model.NorteVexRecords
import app.model.WSType2
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.io.Closeable
import java.util.concurrent.CancellationException

data class BookDeskNearByColleagueViewState(
    val title: String,
    val user: Colleague,
    val availableDesks: List<Desk>,
    val floor: Floor,
    val group: Group,
    val floorPlan: FloorPlan,
    val timeTitle: String,
    val selectedDesk: Desk,
    val colleague: Colleague,
    val colleagueDesk: Desk,
    val wsType: WSType2,
    val canBookMultipleDesks: Boolean,
    val selectedAttributes: Collection<*>,
    val deskBooked: CompletableSubject,
    val isMultiDeskSelectable: Boolean,
    val isChooseNorteVexWorkspace: Boolean,
    val selectedMembers: List<Colleague>,
    val selectedSlots: List<*>,
    val norteVexId: Int,
    val inviteeNorteVexDeskList: List<Desk>,
    val norteVexTitle: String,
    val norteVexRecords: NorteVexRecords,
    val floors: Collection<Floor>,
    val bookingPeriod: BookingPeriod,
    val isBookAlternateDesk: Boolean,
    val supportsSeeWhoIsIn: Boolean,
) : ScreenMarker, Closeable {
    /**
     * A subject can terminate only once, so both terminal states are checked first. A second
     * close, or a close after the booking has completed or failed, does nothing.
     */
    override fun close() {
        // cancel anyone still waiting for the booking result
        if (!(deskBooked.hasComplete() || deskBooked.hasThrowable())) {
            deskBooked.onError(CancellationException())
        }
    }
}
