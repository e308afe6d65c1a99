/*
 * Keeps only the bookings with a null userExtra from an incoming list cast to List<Booking>.
 */
package app.desk.whoisin

import app.model.Booking
import io.reactivex.rxjava3.functions.Function

internal object UnassignedBookingsFilter : Function<Any, Any>
{
	override fun apply(obj: Any): Any
	{
		val bookings = obj as List<Booking>

		return bookings.filter { booking -> booking.userExtra == null }
	}
}
