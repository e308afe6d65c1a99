/*
 * Derives calendar cell states and weekly booking counts from sets of date slots, and keeps a
 * lookup from calendar view ids to their cell factories. resolveVisibilityState matches slots only
 * on date and booking type. countUniqueBookingsInWeek measures the Monday-to-Sunday week around a
 * chosen day. Both functions work only on their arguments and share no state.
 */
package com.ixrania.deskbooking.application.main

import android.util.SparseArray
import app.cells.CellWeekAllDayFactory
import app.cells.CellWeekDayFactory
import app.cells.MonthHeaderFactory
import app.cells.WeekDaysHeaderFactory
import com.ixrania.condeco.domain.ResourceType
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.recyclerview.VisibilityState
import org.threeten.bp.temporal.TemporalAdjusters
import app.model.LocalDateSlot
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

object BookingStateUtils {
    /**
     * Keyed by layout view id; SparseArray returns null for an id not put here.
     */
    val stateIconMap: SparseArray<Any> = SparseArray<Any>().apply {
        put(R.id.cell_view_month_header, MonthHeaderFactory)
        put(R.id.calendarWeekDaysHeaderView, WeekDaysHeaderFactory)
        put(R.id.calendarWeekCellView, CellWeekDayFactory)
        put(R.id.calendarWeekAllDayCellView, CellWeekAllDayFactory)
    }

    fun resolveVisibilityState(
        selectedDay: LocalDateSlot,
        selectedDays: Set<LocalDateSlot>,
        bookedDays: Set<LocalDateSlot>,
        disableDays: Set<LocalDateSlot>
    ): VisibilityState {
        val type: BookingType = selectedDay.type
        val date = selectedDay.date

        // 1. Booked Logic (Highest Priority)
        if (bookedDays.any { it.date == date && it.type == type }) {
            // A booked slot never reaches the selection checks: it reads UNAVAILABLE if it has a
            // matching disabled entry, otherwise DISABLED.
            val disabledTypes = disableDays.filter { it.date == date && it.type == type }
            return if (disabledTypes.isNotEmpty()) {
                VisibilityState.UNAVAILABLE
            } else {
                VisibilityState.DISABLED
            }
        }

        // 2. Metadata Scan (Occupied Logic)
        val matchesForSlot = disableDays.filter { it.date == date && it.type == type }
        // The first flag is true if any matching entry is occupied and the second if any is not,
        // so both can be true at once.
        val containsMaybeAvailable = matchesForSlot.any { it.occupied }
        val containsOnlyUnavailable = matchesForSlot.any { !it.occupied }

        // 3. Selection & Availability Logic
        val isSelected = selectedDays.any { it.date == date && it.type == type }
        // True exactly when matchesForSlot is non-empty.
        val isUnavailable = disableDays.any { it.date == date && it.type == type }

        return when {
            // SELECTED STATE
            isSelected -> {
                if (isUnavailable) {
                    // The occupied look survives only when every matching disabled entry is
                    // occupied. For example, one occupied and one unoccupied entry give
                    // UNAVAILABLE.
                    if (containsMaybeAvailable && !containsOnlyUnavailable) {
                        VisibilityState.SELECTED_OCCUPIED
                    } else {
                        // Explicitly blocked overrides selection visually
                        VisibilityState.UNAVAILABLE
                    }
                } else {
                    VisibilityState.SELECTED
                }
            }

            // DEFAULT STATE
            else -> {
                if (isUnavailable) {
                    if (containsMaybeAvailable && !containsOnlyUnavailable) {
                        VisibilityState.SELECTABLE_OCCUPIED
                    } else {
                        VisibilityState.UNAVAILABLE
                    }
                } else {
                    VisibilityState.SELECTABLE
                }
            }
        }
    }

    /**
     * Counts distinct (date, type) slots from Booking or NorteVex bookings plus the current
     * selection, limited to the range weekInterval..weekEnd.
     */
    fun countUniqueBookingsInWeek(
        selection: LocalDate,
        bookedDates: Set<LocalDateSlot>,
        selectedDates: List<LocalDateSlot>
    ): Int {
        // A Wednesday selection gives the Monday two days earlier; a Monday selection gives
        // itself.
        val weekInterval = selection.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        // Adding a week and stepping back one day lands on Sunday, and the filter below keeps both
        // ends.
        val weekEnd = weekInterval.plusWeeks(1L).plusDays(-1L)

        // Only booked slots are filtered by resource type and every selected slot is kept. A slot
        // that is both booked and selected counts once after distinctBy.
        val currentBookings = bookedDates
            .filter { it.resourceType == ResourceType.Booking || it.resourceType == ResourceType.NorteVex }
            .plus(selectedDates)
            .filter { it.date.compareTo(weekInterval) >= 0 && it.date.compareTo(weekEnd) <= 0 }
            .distinctBy { it.date to it.type }
            .toList()

        return currentBookings.count()
    }
}
