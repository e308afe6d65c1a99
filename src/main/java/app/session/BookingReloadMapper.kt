/*
 * Takes a BookingData and passes its desk bookings to cancelBookingsAfter and its room bookings to
 * cancelBookingsFrom, each with its own preference flag. It then runs PrefsReloadCallable and,
 * only after all three finish, emits a new BookingData that keeps the same userName. Branch only
 * sets the callable's kind: 1 for branch 0 (from BookingPairMapper) and 2 for any other value
 * (PairCompletableMapper uses 1).
 */
package app.session

import io.reactivex.rxjava3.core.Completable
import app.model.BookingData
import app.model.Preferences
import app.prefs.AppPreferences
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.Date

class BookingReloadMapper(
                                    val repository: BookingRepository,
                                    val startDate: Date,
                                    val prefs: Preferences,
                                    val branch: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return reloadData(value as BookingData)
    }

    fun reloadData(value: BookingData): SingleSource<*> {
        val prefs = prefs as AppPreferences
        val (roomBookings, bookings, userName) = value
        val flags = prefs.preferences.getBoolean("reload_booking_data")
        val completable = repository.cancelBookingsAfter(bookings, startDate, flags)
        val roomFlags = prefs.preferences.getBoolean("reload_room_booking_data")
        val cancelFlags = repository.cancelBookingsFrom(roomBookings, startDate, roomFlags)
        val handler = PrefsReloadCallable(this.prefs, if (this.branch == 0) 1 else 2)
        // andThen runs the steps strictly in turn: desk bookings first, room bookings next, then
        // the callable. An error in any step ends the chain, and nothing is emitted.
        val combined = completable.andThen(cancelFlags.andThen(Completable.fromCallable(handler)))
        // Only bookings strictly after startDate are kept, using timeToUtc for rooms and end for
        // desks. A time equal to startDate is dropped.
        val bookings2 = roomBookings.filterTo(ArrayList(), { it.timeToUtc.after(startDate) })
        val deskBookings = bookings.filterTo(ArrayList(), { it.end.after(startDate) })
        val remaining = deskBookings
        return combined.andThen(Single.just(BookingData(bookings2, remaining, userName)))
    }
}
