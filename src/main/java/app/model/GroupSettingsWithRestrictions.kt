package app.model

import android.os.Parcelable
import com.ixrania.condeco.domain.Period
import kotlinx.parcelize.Parcelize

/**
 * Weekly and monthly slot caps are stored separately; nothing here checks they agree.
 */
@Parcelize
data class GroupSettingsWithRestrictions(
    val periodType: Period,
    val periodValue: Int,
    val canBookMultipleDesks: Boolean,
    val includeWeekEnds: Boolean,
    val hasRolloverWeekStarted: Boolean,
    val maxSelectableWeeks: Int,
    val maxSlotsPerWeek: Int,
    val maxSlotsPerMonth: Int
) : Parcelable {
    /** The period that the rules count in. */
    val period: Period get() = periodType

    /** How many periods ahead can be booked. */
    val bookingLength: Long get() = periodValue.toLong()

    val weekendsEnabled: Boolean get() = includeWeekEnds

    /** More than one desk (a morning and an afternoon one) can be booked a day. */
    val halfDayEnabled: Boolean get() = canBookMultipleDesks

    /** The rolling week has started, so the rules limit the dates. */
    val restricted: Boolean get() = hasRolloverWeekStarted

    val advanceWeeks: Int get() = maxSelectableWeeks

    val minBookingDays: Int get() = maxSlotsPerWeek

    val maxBookingDays: Int get() = maxSlotsPerMonth
}
