/*
 * Groups the booking-date rules carried in BookingDatesViewState.settings, such as the period,
 * weekend handling and the weekly and monthly slot limits.
 */
package app.ui.state

import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Period
import org.threeten.bp.DayOfWeek

/**
 * Only weekStart has a default, which is Monday, so every other value must be supplied.
 */
data class BookingDatesViewStateSettings(
    val weekStart: DayOfWeek = DayOfWeek.MONDAY,
    val periodType: Period,
    val periodValue: Long,
    val includeWeekEnds:
    Boolean,
    val bookingPeriod: BookingPeriod,
    val canBookMultipleDesks: Boolean,
    val hasRolloverWeekStarted: Boolean,
    val maxSelectableWeeks: Int,
    val maxSlotsPerWeek: Int,
    val maxSlotsPerMonth: Int
)
