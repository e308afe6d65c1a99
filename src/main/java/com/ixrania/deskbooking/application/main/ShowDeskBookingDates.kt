/*
 * MainEvent carrying what the desk booking date screen needs: the date range, slot selections, who
 * the booking is for, the location hierarchy and filters, plus loading and error status. As a data
 * class it compares by value, and copy can change single fields.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import app.model.LocalDateSlot
import app.model.WSType
import org.threeten.bp.LocalDate
import app.ui.state.BookingDatesViewStateSettings

/**
 * Only isLoading and error have defaults, false and null, so every other field must be given.
 * selectedSlots, bookedSlots, selectedAttributes and teamRecords are star-projected, so readers
 * must cast their elements.
 */
data class ShowDeskBookingDates(
    val start: LocalDate,
    val end: LocalDate,
    val settings: BookingDatesViewStateSettings,
    val selectedSlots: List<*>,
    val currentSelectedSlot: LocalDateSlot,
    val disabledSlots: Set<LocalDateSlot>,
    val bookedSlots: List<*>,
    val areBookedSlotsSelectable: Boolean,
    val weekEndDays: Set<LocalDate>,
    val bookingFor: Colleague,
    val canBookForOthers: Boolean,
    val country: Country,
    val location: Location,
    val groups: Collection<Group>,
    val floors: Collection<Floor>,
    val wsType: WSType,
    val selectedGroup: Group,
    val selectedFloor: Floor,
    val selectedAttributes: Set<*>,
    val teamRecords: List<*>,
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val preventSpecificSpaceRequests: Boolean,
    val bookBestAvailable: Boolean
) : MainEvent()
