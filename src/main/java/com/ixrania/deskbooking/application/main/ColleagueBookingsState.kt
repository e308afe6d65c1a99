/*
 * Holds one colleague's booking state between start and end: the bookings map and office records
 * passed in, a queue of bookings still to handle, a results cache and the desks found per booking.
 * pendingBookings and bookingInfos return the same objects as pendingItems and bookings. close
 * passes null to the disposable holder and empties the three internal collections, but leaves
 * bookings and userOfficeRecords unchanged.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.disposables.DisposableContainer

import com.ixrania.condeco.domain.Colleague
import rx.DisposableHolder
import rx.DisposableBag
import app.ui.state.ScreenMarker
import app.ui.state.ColleagueBookingInfo
import app.model.Booking
import app.model.BookingUniqueId
import app.model.UserOfficeRecords

import java.io.Closeable
import java.util.LinkedHashMap
import java.util.LinkedList

import org.threeten.bp.LocalDate

class ColleagueBookingsState(
    val colleague: Colleague,
    val bookings: MutableMap<BookingUniqueId, ColleagueBookingInfo>,
    composite: DisposableContainer,
    val userOfficeRecords: MutableList<UserOfficeRecords>,
    val start: LocalDate,
    val end: LocalDate
) : ScreenMarker, Closeable {
    /**
     * Wraps the container passed in; close resets it through set(null).
     */
    val disposables: DisposableHolder = DisposableHolder(composite)
    val resultsCache = LinkedHashMap<BookingUniqueId, ColleagueBookingInfo>()
    val pendingItems = LinkedList<Booking>()
    /** The desks found for each booking, with the slots they were looked up for. */
    val foundDesks = LinkedHashMap<BookingUniqueId, FoundDesks>()

    /** The queue and the map under the names the booking results use. */
    val pendingBookings: LinkedList<Booking> get() = pendingItems
    val bookingInfos: MutableMap<BookingUniqueId, ColleagueBookingInfo> get() = bookings

    override fun close() {
        disposables.set(null)
        pendingItems.clear()
        resultsCache.clear()
        foundDesks.clear()
    }
}
