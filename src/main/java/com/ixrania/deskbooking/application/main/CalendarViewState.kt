package com.ixrania.deskbooking.application.main

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import app.ui.state.ScreenMarker

/**
 * Only weekStart has a default (Monday); every other field must be passed.
 */
data class CalendarViewState(
    val start: LocalDate,
    val end: LocalDate,
    val weekStart: DayOfWeek = DayOfWeek.MONDAY,
    val areWeekEndsIncluded: Boolean,
    val selectedDates: Set<LocalDate>,
    val weekEndDays: Set<LocalDate>
) : ScreenMarker
