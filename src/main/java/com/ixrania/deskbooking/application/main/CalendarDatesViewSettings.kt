/*
 * Holds the settings for calendar date selection. Equality stays the generated comparison of the
 * nine constructor properties. hashCode and toString are overridden to add a fixed Monday week
 * start.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Period
import org.threeten.bp.DayOfWeek

/**
 * Equal instances still hash equally, because the Monday term is the same for every instance.
 */
data class CalendarDatesViewSettings(
    val periodType: Period,
    val periodValue: Long,
    val includeWeekEnds: Boolean,
    val bookingPeriod: BookingPeriod,
    val canBookMultipleDesks: Boolean,
    val hasRolloverWeekStarted: Boolean,
    val maxSelectableWeeks: Int,
    val maxSlotsPerWeek: Int,
    val maxSlotsPerMonth: Int
) {
    // The week always starts on Monday; it still takes part in the hash and the text form.
    override fun hashCode(): Int {
        // Enum hashCode is identity-based, so the seed, and with it every result, can differ
        // between process runs; these hashes should not be stored or sent.
        var result = DayOfWeek.MONDAY.hashCode()
        // Each step multiplies by 31 and adds, and Int overflow wraps around silently.
        result = result * 31 + periodType.hashCode()
        result = result * 31 + periodValue.hashCode()
        result = result * 31 + includeWeekEnds.hashCode()
        result = result * 31 + bookingPeriod.hashCode()
        result = result * 31 + canBookMultipleDesks.hashCode()
        result = result * 31 + hasRolloverWeekStarted.hashCode()
        // Int properties are added directly as their own hash. For example, maxSelectableWeeks = 4
        // adds 4 after the multiply.
        result = result * 31 + maxSelectableWeeks
        result = result * 31 + maxSlotsPerWeek
        result = result * 31 + maxSlotsPerMonth
        return result
    }

    /**
     * The label printed is the literal text written here, not the class's own name.
     */
    override fun toString(): String =
        "CalenderDatesViewStateSettings(weekStart=${DayOfWeek.MONDAY}, periodType=$periodType" +
            ", periodValue=$periodValue, includeWeekEnds=$includeWeekEnds, bookingPeriod=$bookingPeriod" +
            ", canBookMultipleDesks=$canBookMultipleDesks, hasRolloverWeekStarted=$hasRolloverWeekStarted" +
            ", maxSelectableWeeks=$maxSelectableWeeks, maxSlotsPerWeek=$maxSlotsPerWeek" +
            ", maxSlotsPerMonth=$maxSlotsPerMonth)"
}
