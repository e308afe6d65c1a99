/*
 * An immutable bundle of booking-calendar and search settings. It holds the date bounds, week
 * start and weekend days, and the selected, disabled and occupied dates. It also holds who the
 * booking is for, location, group and floor choices, monthly and weekly slot limits, and searching
 * and loading flags. Being a data class, it has value equality and copy, so a changed state is
 * built with copy instead of by mutation.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Period
import app.model.LocalDateSlot
import app.model.WSType
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

data class TmpData(
    val now: LocalDate,
    val end: LocalDate,
    val weekStart: DayOfWeek,
    val isAllDay: Boolean,
    val periodType: Period,
    val areWeekendsSelectable: Boolean,
    val currentSelectedSlot: LocalDateSlot,
    val selectedDates: List<LocalDate>,
    val disabledSlots: Set<LocalDate>,
    val occupiedSlots: List<LocalDate>,
    val areOccupiedSlotsSelectable: Boolean,
    val weekEndDays: Set<DayOfWeek>,
    val bookingFor: Colleague,
    val country: Country,
    val location: Location,
    val group: Collection<Group>,
    val floor: Collection<Floor>,
    val wsType: WSType,
    val maxSlotsPerMonth: Int,
    val maxSlotsPerWeek: Int,
    val showInOfficeIcon: Boolean,
    val canBookForOthers: Boolean,
    val canSelectSlot: Boolean,
    val isSearching: Boolean,
    val isSearchingBestAvailable: Boolean,
    val selectedGroup: Group,
    val selectedFloor: Floor,
    val isLoading: Boolean,
    val teamRecords: List<*>,
    val bookingPeriod: BookingPeriod,
    val preventSpecificSpaceRequests: Boolean,
    val bookBestAvailable: Boolean
)
