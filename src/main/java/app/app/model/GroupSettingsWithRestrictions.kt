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
) : Parcelable
