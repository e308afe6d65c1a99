package mappers

import app.model.Booking
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.functions.Function

/**
 * The stored bookings with the bookings screen's locations, selected location, sub-categories and
 * auto-accept flag, as one tuple; kind 3 puts the bookings fourth (BookingsTimeMapper 1, read by
 * BookingsCallback 3).
 */
class BookingListMapper(
    val locations: List<*>?,
    val location: Location?,
    val subCategories: List<*>,
    val isAutoAccept: Boolean,
    val kind: Int
) : Function<List<Booking>, Model.NTuple5<List<*>?, Location?, List<*>, List<Booking>, Boolean>> {
    override fun apply(bookings: List<Booking>) = Model.NTuple5(locations, location, subCategories, bookings, isAutoAccept)
}
