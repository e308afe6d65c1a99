/*
 * Immutable ScreenMarker state that gathers the data for a fully booked alert: desks, floor,
 * group, floor plan, start dates, selected members and slots, and the NorteVex id, title, records
 * and invitee desks. The primary constructor gives defaults for isBookAlternateDesk and
 * bookingPeriod. A shorter secondary constructor serves callers that have no desk search result
 * sub-state.
 */
package com.ixrania.deskbooking.application.main

import app.model.Desk
import app.model.FloorPlan
import app.model.LocalDateSlot as Slot
import app.model.NorteVexRecords
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague as NorteVexMember
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Model

/**
 * isBookAlternateDesk has a default but comes before deskSearchResultSubViewState, which has none,
 * so a positional call must still pass it; only named arguments can skip it.
 */
internal data class ShowFullBookingAlertViewState(
    val title: String,
    val desks: List<Desk>,
    val floor: Floor,
    val group: Group,
    val floorPlan: FloorPlan,
    val startDates: List<String>,
    val selectedMembers: List<NorteVexMember>,
    val selectedSlots: List<Slot>,
    val norteVexId: Int,
    val inviteeNorteVexDeskList: List<Desk>,
    val norteVexTitle: String,
    val norteVexRecords: NorteVexRecords,
    val isShowFullyBookedStatus: Boolean,
    val isBookAlternateDesk:Boolean = true,
    val deskSearchResultSubViewState: BookDeskSearchResultViewState?,
    val canBookMultipleDesks: Boolean,
    val bookingPeriod: BookingPeriod = BookingPeriod.AllDay
) : ScreenMarker {
    /**
     * Sets deskSearchResultSubViewState to null and leaves isBookAlternateDesk at true and
     * bookingPeriod at BookingPeriod.AllDay. Equality and copy still use all primary properties,
     * so a state built here equals one built through the primary constructor with those same
     * values.
     */
    constructor(
        title: String,
        desks: List<Desk>,
        floor: Floor,
        group: Group,
        floorPlan: FloorPlan,
        startDates: List<String>,
        selectedMembers: List<NorteVexMember>,
        selectedSlots: List<Slot>,
        norteVexId: Int,
        inviteeNorteVexDeskList: List<Desk>,
        norteVexTitle: String,
        norteVexRecords: NorteVexRecords,
        isShowFullyBookedStatus: Boolean,
        canBookMultipleDesks: Boolean
    ) : this(
        title = title,
        desks = desks,
        floor = floor,
        group = group,
        floorPlan = floorPlan,
        startDates = startDates,
        selectedMembers = selectedMembers,
        selectedSlots = selectedSlots,
        norteVexId = norteVexId,
        inviteeNorteVexDeskList = inviteeNorteVexDeskList,
        norteVexTitle = norteVexTitle,
        norteVexRecords = norteVexRecords,
        isShowFullyBookedStatus = isShowFullyBookedStatus,
        deskSearchResultSubViewState = null,
        canBookMultipleDesks = canBookMultipleDesks
    )
}
