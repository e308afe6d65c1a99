/*
 * Decides a room booking's display state from the current time and the booking's flags. When
 * features.enabled is true, most checks read canBeClosed, canBeExtended, canBeStarted and isEnded.
 * When it is false, they compare a fresh Date against timeFromUtc and timeToUtc. Each method reads
 * the clock itself, so two calls made across a start or end instant can disagree.
 */
package app.booking2

import app.model.RoomBooking
import java.util.Date

object BookingRules {
    fun isActiveBooking(booking: RoomBooking, features: BookingFeatures): Boolean {
        val now = Date()
        // Enabled: the booking counts only if it is still before its end and none of the close,
        // extend or ended flags is set. Disabled: it counts only if it has not started yet.
        return if (features.enabled) {
            now.before(booking.timeToUtc) &&
                    !booking.canBeClosed &&
                    !booking.canBeExtended &&
                    !booking.isEnded
        } else {
            now.before(booking.timeFromUtc)
        }
    }

    fun isReservationValid(booking: RoomBooking, features: BookingFeatures): Boolean {
        val now = Date()
        // Branch order matters. Both bookingSource checks run before features are looked at, so a
        // source 6 booking is false even when it has not started. A source 10 booking simply
        // returns editMiniSyncBooking.
        return when {
            booking.bookingSource == 10 -> {
                booking.editMiniSyncBooking
            }
            booking.bookingSource == 6 -> {
                false
            }
            !features.enabled -> {
                now.before(booking.timeFromUtc)
            }
            now.before(booking.timeToUtc) &&
                    !booking.canBeExtended &&
                    !booking.isEnded -> {
                true
            }
            else -> {
                false
            }
        }
    }

    fun isAwaitingCheckIn(booking: RoomBooking, features: BookingFeatures): Boolean {
        // These three checks are always false while features are disabled, whatever the flags say.
        return features.enabled && booking.canBeClosed && !booking.isEnded
    }

    fun isCheckedOut(booking: RoomBooking, features: BookingFeatures): Boolean {
        return features.enabled && booking.canBeExtended && !booking.isEnded
    }

    fun isGuestBooking(booking: RoomBooking, features: BookingFeatures): Boolean {
        return features.enabled && booking.canBeStarted && !booking.isEnded
    }

    /**
     * With features off, the window is open at both ends. A booking whose start equals the current
     * millisecond is not yet inside it.
     */
    fun isWithinBookingWindow(booking: RoomBooking, features: BookingFeatures) = if (features.enabled) {
        (booking.canBeExtended || booking.canBeClosed) && !booking.isEnded
    } else {
        val now = Date()
        booking.timeFromUtc.before(now) && booking.timeToUtc.after(now)
    }
}
