package com.ixrania.deskbooking.application.main

import app.model.Desk
import app.model.GroupDeskSettings
import app.model.LocalDateSlot
import app.ui.state.ViewState
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.NorteVexDesk
import model.Capacity

/** The team day's desks to choose from on its floor (NorteVexBookingConsumer). */
data class DeskSelectionScreen(
    val title: String,
    val desks: List<Desk>,
    val floor: Floor,
    val group: Group,
    val groupSettings: GroupDeskSettings,
    val bookingTimes: List<LocalDateSlot>,
    val slots: List<*>,
    val selectedTimes: List<LocalDateSlot>,
    val employeeId: Int,
    val reservedDesks: List<NorteVexDesk>,
    val comment: String,
    val capacity: Capacity,
    val allDesksBooked: Boolean,
    val quickBook: Boolean,
) : ViewState
