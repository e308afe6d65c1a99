/*
 * Holds everything the desk-search result screen shows (desks, floor plan, selection and booking
 * context) as one immutable snapshot. Its deskBooked subject carries the booking outcome to
 * subscribers, and closing the state ends that subject with a cancellation error if it is still
 * open.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.io.Closeable
import java.util.concurrent.CancellationException
import app.model.Desk
import app.model.FloorPlan
import app.model.NorteVexRecords
import app.model.WSType2
import app.ui.state.ScreenMarker

/**
 * copy() keeps the current deskBooked unless one is passed, so copies share one subject and
 * closing any of them ends it for all.
 */
data class BookDeskSearchResultViewState(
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
    val deskBooked: CompletableSubject = CompletableSubject.create(),
    val isMultiDeskSelectable: Boolean,
    val isChooseNorteVexWorkspace: Boolean,
    val selectedMembers: List<*>,
    val selectedSlots: List<*>,
    val norteVexId: Int,
    val inviteeNorteVexDeskList: List<*>,
    val norteVexTitle: String,
    val norteVexRecords: NorteVexRecords,
    val floors: Collection<Floor>,
    val bookingPeriod: BookingPeriod,
    val isBookAlternateDesk: Boolean = false,
    val supportsSeeWhoIsIn: Boolean
) : ScreenMarker, Closeable {
    // Cancels anyone still waiting on the booking result.
    override fun close() {
        // A finished subject keeps its first outcome, so repeated close() calls, or a close after
        // booking ended, change nothing.
        if (!(deskBooked.hasComplete() || deskBooked.hasThrowable())) {
            // Current and later subscribers both receive this CancellationException as their
            // error.
            deskBooked.onError(CancellationException())
        }
    }
}
