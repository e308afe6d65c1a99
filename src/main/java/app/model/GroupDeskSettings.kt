/*
 * Holds a desk group's booking settings as a Parcelable value: booking permissions and flags, plus
 * separate morning and afternoon check-in start times and period counts.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalTime

@Parcelize
data class GroupDeskSettings(
    val isAllDay: Boolean,
    val isAutoBump: Boolean,
    val isAutoCheckIn: Boolean,
    val isCheckInRequired: Boolean,
    val canBookForExternalUser: Boolean,
    val canBookForOthers: Boolean,
    val checkInStartTimeAM: LocalTime,
    val checkInStartTimePM: LocalTime,
    val checkInPeriodAM: Int,
    val checkInPeriodPM: Int,
    val preventSpecificSpaceRequests: Boolean,
    val bookBestAvailable: Boolean
) : Parcelable
