/*
 * Runs the booking lookup behind a geofence transition as RxJava functions and consumers, with
 * kind choosing the step. In apply, kind 2 keeps desk bookings without userExtra and chains a
 * kind-0 step (location per booking) and a kind-1 step (group per booking) into one list; any
 * other kind pairs a list with the user state. In accept, kind 1 sorts the assembled bookings,
 * logs each and may start a check-in, kind 4 ignores its input, and other kinds pass it to
 * onError. The same kind number means different steps in apply and accept.
 */
package app.geofence

import analytics.logError
import app.booking3.BookingDataMapper
import app.session.BookingRepository as BookingRepositoryImpl
import app.booking3.BookingDataMapper as BookingListMapper
import app.model.Booking
import app.model.BookingData
import io.reactivex.rxjava3.core.Observable
import app.search.FunctionComparator
import app.search.SortFunction
import app.ui.state.BookingInfo
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.domain.model.DeskWSType
import com.ixrania.deskbooking.application.main.RxCallbackAdapter
import com.ixrania.deskbooking.geofence.GeoFenceTransitionsJobIntentService
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** Callbacks of the geofence booking check; [kind] selects which one this instance is. */
class BookingGeofenceHandler(val geofenceService: GeoFenceTransitionsJobIntentService, val kind: Int) :
    Function<Any, Any>, Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> {
                val booking = o as Booking
                // The booking's country and location ids select the location, which is then mapped
                // together with a one-element booking list.
                val repository = geofenceService.bookingRepository.value as BookingRepositoryImpl
                val countryId = booking.floor.group.wsType.location.country.id
                val locationId = booking.floor.group.wsType.location.id
                val source = repository.getLocation(countryId, locationId)
                source.map(BookingDataMapper(6, listOf(booking)))
            }
            1 -> {
                val (location, booking) = o as Pair<Location, Booking>
                val repository = geofenceService.bookingRepository.value as BookingRepositoryImpl
                val countryId = booking.floor.group.wsType.location.country.id
                val floor = booking.floor
                val locationId = floor.group.wsType.location.id
                val groupId = floor.group.id
                // The group is addressed by country, location and group id from the booking's
                // floor chain; the adapter also gets the booking and location.
                val source = repository.fetchGroup(countryId, locationId, groupId)
                source.map(RxCallbackAdapter(18, booking, location))
            }
            2 -> {
                val bookings = o as BookingData
                // An empty list returns an empty Single at once; a list whose bookings all carry
                // userExtra also ends empty, via toList.
                if (!bookings.deskBookings.isEmpty()) {
                    val list = bookings.deskBookings.filter { booking -> booking.userExtra == null }
                    // flatMapMaybe drops lookups that complete empty and emits in completion
                    // order, so list order can differ from input order.
                    Observable.fromIterable(list)
                        .flatMapMaybe(BookingGeofenceHandler(geofenceService, 0) as Function<Any, MaybeSource<Any>>)
                        .flatMapMaybe(BookingGeofenceHandler(geofenceService, 1) as Function<Any, MaybeSource<Any>>)
                        .toList()
                } else {
                    Single.just(emptyList<BookingInfo>())
                }
            }
            else -> {
                val bookingList = o as List<Any>
                // singleOrError fails if the user state emits nothing or more than one item,
                // sending the error downstream instead of mapping.
                val single = geofenceService.userStateObservable.value.singleOrError()
                single.map(BookingListMapper(5, bookingList))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any) {
        when (kind) {
            1 -> {
                val (list, isSCToday, locationId) = o as Triple<List<BookingInfo>, Boolean, Int>
                // Int.MIN_VALUE means that no location filter applies
                val sorted = if (locationId != Int.MIN_VALUE) {
                    // Given location 7 and bookings at 7, 7 and 9, two remain; each branch sorts
                    // with a different comparator.
                    list.filter { it.booking.floor.group.wsType.location.id == locationId }
                        .sortedWith(FunctionComparator(SortFunction(17), 19))
                } else {
                    list.sortedWith(FunctionComparator(SortFunction(18), 20))
                }

                // Success is reported once before any booking is examined; an empty list still
                // logs it, then the no-booking event below.
                GeoFenceTransitionsJobIntentService.loadGeofenceList(geofenceService, "Success")
                // map runs only for its side effects; the resulting list is discarded.
                sorted.map { bookingInfo ->
                    val booking = bookingInfo.booking
                    val id1 = booking.bookingId
                    val bookingStatus = booking.status
                    val bookingStatus1 = bookingStatus.toString()
                    val bookingTitle = booking.deskName
                    val result = "booking ID $id1 status $bookingStatus1 title  $bookingTitle, ${bookingInfo.workspace.name}"
                    val location = bookingInfo.location

                    geofenceService.logUserEvent("Geofence BookingFound", result, "${location.name} ID ${location.id}")
                    val deskId = booking.deskId
                    // QR-enabled bookings are only logged; self-certifying locations also need
                    // isSCToday, and each remaining path checks in only a ReadyToCheckIn booking
                    // on a non-Fixed desk.
                    if (booking.isQRScanSupported) {
                        geofenceService.logTitledEvent(
                            "QR code enabled Booking ID:",
                            "true $id1 status $bookingStatus title  $bookingTitle $deskId"
                        )
                        Unit
                    } else if (location.enableSelfCertification) {
                        geofenceService.logTitledEvent("Location_SelfCertification", "true")
                        // Self-certification on but isSCToday false logs False and skips check-in,
                        // even for a ReadyToCheckIn booking.
                        if (isSCToday) {
                            geofenceService.logTitledEvent("User_SelfCertificationToday", "true")
                            if (booking.status == BookingStatus.ReadyToCheckIn && booking.deskWSType != DeskWSType.Fixed) {
                                geofenceService.logTitledEvent(
                                    "BookingStatus_ReadyToCheckIn",
                                    "true $id1 status $bookingStatus title  $bookingTitle $deskId"
                                )
                                GeoFenceTransitionsJobIntentService.checkInCompletable(geofenceService, bookingInfo)
                            } else {
                                geofenceService.logTitledEvent(
                                    "BookingStatus_ReadyToCheckIn",
                                    "False $id1 status $bookingStatus title  $bookingTitle $deskId"
                                )
                                Unit
                            }
                        } else {
                            geofenceService.logTitledEvent("User_SelfCertificationToday", "False")
                            Unit
                        }
                    } else {
                        if (booking.status == BookingStatus.ReadyToCheckIn && booking.deskWSType != DeskWSType.Fixed) {
                            geofenceService.logTitledEvent(
                                "BookingStatus_ReadyToCheckIn",
                                "true $id1 status $bookingStatus title  $bookingTitle $deskId"
                            )
                            GeoFenceTransitionsJobIntentService.checkInCompletable(geofenceService, bookingInfo)
                        } else {
                            geofenceService.logTitledEvent(
                                "BookingStatus_ReadyToCheckIn",
                                "false $id1 status $bookingStatus title  $bookingTitle $deskId"
                            )
                            Unit
                        }
                    }
                }
                if (sorted.isEmpty()) {
                    geofenceService.logTitledEvent("Geofence No Booking for Today", "")
                }
            }
            // Every kind except 1 and 4 casts the input to Throwable, so a non-Throwable there
            // throws ClassCastException.
            4 -> Unit
            else -> onError(o as Throwable)
        }
    }

    /**
     * Only kind 2, through the geofence status text, and kind 3, through the error log, report
     * failures; other kinds drop them.
     */
    fun onError(it: Throwable) {
        when (kind) {
            2 -> GeoFenceTransitionsJobIntentService.loadGeofenceList(geofenceService, "Failure ${it.message} $it")
            3 -> logError("GeoFenceTransitionsIS", "Failed to clear data before signing out", it)
        }
    }

}
