/*
 * With bookingDetailsClass 0, bundles both name lists with the input map into a Triple. Any other
 * value filters a booking list, ignoring surrounding whitespace, down to bookings with no
 * userExtra whose location and desk name appear in the lists, and marks each kept booking
 * ReadyToRelease.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.model.BookingStatus
import io.reactivex.rxjava3.functions.Function
import app.model.Booking

class ReleasableBookingsFunction(
    private val locationNames: List<String>,
    private val deskIds: List<String>,
    private val bookingDetailsClass: Int,
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        if (bookingDetailsClass == 0) {
            return Triple(locationNames, deskIds, t as Map<*, *>)
        } else {
            val input = t as List<Booking>
            val result = mutableListOf<Booking>()
            for (booking in input) {
                if (booking.userExtra == null)
                    for (locationName in locationNames) {
                        // A name matches either booking.locationName or the floor's location name.
                        if (locationName.trim() != booking.locationName.trim() &&
                            locationName.trim() != booking.floor.group.wsType.location.name.trim()
                        )
                            continue
                        // Only the first matching location decides whether the booking is kept
                        for (deskId in deskIds) {
                            if (deskId.trim() == booking.deskName.trim()) {
                                result.add(booking)
                                // Stopping at the first match keeps a booking from being added
                                // twice when deskIds holds "A1" twice.
                                break
                            }
                        }
                        break
                    }
            }
            // copy gives new Booking objects, so the input bookings keep their old status.
            return result.map { it.copy(status = BookingStatus.ReadyToRelease) }
        }
    }
}
