package com.ixrania.deskbooking.application.main

import app.model.Desk
import app.model.GroupDeskSettings
import app.model.LocalDateSlot
import app.ui.state.ViewState
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.NorteVexDesk
import model.Capacity

/** The details of the team-day desk booking on its floor, before it is booked (NorteVexBookingConsumer). */
data class BookingDetailsScreen(
    val title: String,
    val colleague: Colleague,
    val desks: List<Desk>,
    val floor: Floor,
    val group: Group,
    val groupSettings: GroupDeskSettings,
    val timeTitle: String,
    val desk: Desk,
    val bookedFor: Colleague,
    val colleagueDesk: Desk,
    val settings: GroupDeskSettings,
    val quickBook: Boolean,
    val attributes: List<Any>,
    val isNorteVex: Boolean,
    val slots: List<*>,
    val bookingTimes: List<LocalDateSlot>,
    val employeeId: Int,
    val reservedDesks: List<NorteVexDesk>,
    val comment: String,
    val capacity: Capacity,
    val attendees: List<Any>,
    val bookingPeriod: BookingPeriod,
    val isEditing: Boolean,
    val canBookMultipleDesk: Boolean,
) : ViewState
