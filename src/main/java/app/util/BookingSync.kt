package app.util

import android.content.Context
import android.content.Intent
import app.model.RoomBooking

/**
 * Tells the app's listeners that these room bookings changed: one broadcast, kept inside the app's
 * package, carrying the bookings and the name of the presenter that changed them.
 */
fun syncBookings(context: Context, bookings: Collection<RoomBooking>, source: String) {
    val intent = Intent("action_bookings_updated")
        .setPackage(context.packageName)
        .putParcelableArrayListExtra("bookings", ArrayList(bookings))
        .putExtra("source", source)
    context.sendBroadcast(intent)
}
