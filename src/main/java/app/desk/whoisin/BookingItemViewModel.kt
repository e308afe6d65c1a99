/*
 * Wraps one booking with its group settings, self-certification data and enabled flag for a
 * data-bound list row; two rows are equal when their bookings are.
 */
package app.desk.whoisin

import android.content.Context
import app.model.Booking
import app.model.GroupDeskSettings
import app.model.SelfCertificationStatusData

class BookingItemViewModel(val booking: Booking, val groupSettings: GroupDeskSettings,
                           val selfCertificationStatusData: SelfCertificationStatusData,
                           val enabled: Boolean, userEmail: String)
    : androidx.databinding.a_2() {

    /**
     * Names over 30 characters keep the first 30 and gain "...", so a 35-character name shows as
     * 33 characters.
     */
    val truncatedSubject: CharSequence
        get() = if (booking.deskName.length > 30) "${booking.deskName.subSequence(0, 30)}..." else booking.deskName

    var context: Context? = null

    /**
     * Empty until context is set; after that it is wsTypeName, or the group name when wsTypeName
     * is blank.
     */
    val displayName: String
        get() = context?.let {
            with(booking.wsTypeName) {
                ifBlank { booking.floor.group.name }
            }
        }.orEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BookingItemViewModel
        return booking == other.booking
    }

    override fun hashCode(): Int {
        return booking.hashCode()
    }
}
