package app.broadcast

import android.content.Context
import android.content.Intent
import app.model.RoomBooking

/**
 * Tells the app's listeners about changed room bookings: one broadcast for [action], kept inside
 * the app's package, carrying the bookings and the name of the presenter that changed them.
 */
object BookingBroadcasts {
    @JvmStatic
    fun notifyBookings(context: Context, action: String, bookings: Collection<RoomBooking>, source: String) {
        val intent = Intent(action)
            .setPackage(context.packageName)
            .putParcelableArrayListExtra("bookings", ArrayList(bookings))
            .putExtra("source", source)
        context.sendBroadcast(intent)
    }
}
