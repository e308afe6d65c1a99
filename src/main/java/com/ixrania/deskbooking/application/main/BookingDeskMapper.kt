/*
 * Acts as an RxJava Function that reduces bookings to the distinct locations they occupy. It also
 * acts as a Predicate that gates screen state paired with country options.
 */
package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.ui.state.Options
import app.ui.state.ScreenState
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.model.BookingStatus
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class BookingDeskMapper : Function<List<Booking>, List<Location>>,
    Predicate<Pair<ScreenState, CountryOptionState>> {
    override fun apply(bookings: List<Booking>): List<Location> {
        // Bookings with status ReadyToRelease are dropped, and the first booking seen for each
        // location id wins. For example, three bookings over two locations yield two locations in
        // first-seen order.
        return bookings.asSequence().filterNot { it.status == BookingStatus.ReadyToRelease }.distinctBy {
            it.floor.group.wsType.location.id
        }.map {
            it.floor.group.wsType.location
        }.toList()
    }

    override fun test(it: Pair<ScreenState, CountryOptionState>): Boolean {
        // The CountryOptionState half of the pair is ignored.
        return it.first is Options && !(it.first as Options).isCountryLoading
    }

    companion object {
        @JvmField
        val bookingsToDesks: BookingDeskMapper = BookingDeskMapper()
        @JvmField
        val eligibleFilter: BookingDeskMapper = BookingDeskMapper()
    }
}
