package app.mapping

import app.model.Booking
import app.model.SampleData
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.storage.realm.DBRBooking
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

/**
 * Looks up the stored booking [bookingId] of location [locationId] in country [countryId] (kind
 * 3) and gives its stored status on the empty booking; empty when it is not stored.
 */
class BookingMatcher(val countryId: Int, val locationId: Int, val bookingId: Int, val kind: Int) : Function<Realm, Maybe<Booking>> {
    override fun apply(realm: Realm): Maybe<Booking> = realm.use {
        val stored = realm.where(DBRBooking::class.java)
            .equalTo("countryId", countryId)
            .equalTo("locationId", locationId)
            .equalTo("id", bookingId)
            .findFirst()
        if (stored == null) {
            Maybe.empty()
        } else {
            Maybe.just(SampleData.emptyDeskBooking.copy(id = stored.id, status = BookingStatus.toBookingStatus(stored.status)))
        }
    }
}
