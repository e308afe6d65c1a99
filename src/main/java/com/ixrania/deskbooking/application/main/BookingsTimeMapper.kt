/*
 * Turns a tuple of context that is already loaded into an Observable of bookings starting at the
 * from time. Each mode unpacks its tuple and converts from to a java.util.Date. It then asks the
 * presenter's calendarService, cast to TeamRepository, for bookings after that date and maps them
 * with a mapper built from the unpacked values. Both delegate and from must be non-null when apply
 * runs, because every mode dereferences them with !!.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model.NTuple6
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.remote.okhttp3.DeskBookingFunction
import io.reactivex.rxjava3.functions.Function
import mappers.BookingListMapper
import app.model.Location2 as RoomLocation
import app.model.SelfCertificationStatusData as WsType
import org.threeten.bp.ZonedDateTime
import app.booking.RealmQueryObservable as FromDateFlatMapper
import app.booking.TeamRepository
import app.ui.listeners.ResultMapper
import java.util.Date

// Mode selects the incoming tuple: 0 a triple, 1 a quadruple, otherwise a sextuple.
class BookingsTimeMapper(val delegate: BookingsPresenter?, val from: ZonedDateTime?, val mode: Int) :
  Function<Any, Any> {
  override fun apply(t: Any): Any {
    return when (mode) {
      0 -> {
        // The location list must be present here, while the location in component2 may be null.
        val locations = (t as Triple<*, *, *>).component1() as List<*>
        val location = t.component2() as Location?
        val isAutoAccept = t.component3() as Boolean
        val xsrf = delegate!!.calendarService as TeamRepository
        // Going through epoch milliseconds keeps the instant and drops the zone, since a Date
        // holds only an instant.
        val dateAfter = Date(from!!.toInstant().toEpochMilli())
        xsrf.fetchFirstFrom(dateAfter).toObservable().map(ResultMapper(2, locations, location, isAutoAccept))
      }
      1 -> {
        // Unlike mode 0, this mode accepts a null location list.
        val quad = t as Model.Quadruple<*, *, *, *>
        val locations = quad.component1() as List<*>?
        val location = quad.component2() as Location?
        val subCategories = quad.component3() as List<*>
        // This mode also passes the sub-category list on to the mapper.
        val isAutoAccept = quad.component4() as Boolean
        val xsrf = delegate!!.calendarService as TeamRepository
        val dateAfter = Date(from!!.toInstant().toEpochMilli())
        xsrf.observeBookingsFrom(dateAfter)
          .map(BookingListMapper(locations, location, subCategories, isAutoAccept, 3))
      }
      else -> {
        // Every component is cast to a non-null type, so a null in any slot throws.
        val location = (t as NTuple6<*, *, *, *, *, *>).first as Location
        val wsType = t.second as WsType
        val status = t.third as String
        val roomLocation = t.fourth as RoomLocation
        val systemSettings = t.fifth as SystemSettings
        val isAutoAccept = t.sixth as Boolean
        val xsrf = delegate!!.calendarService as TeamRepository
        val dateAfter = Date(from!!.toInstant().toEpochMilli())
        // Each emission of the source is flatMapped with the date and repository; subscribeOn sets
        // where the source is subscribed wherever it sits in the chain.
        xsrf.source.observe().flatMap(FromDateFlatMapper(dateAfter, xsrf)).subscribeOn(xsrf.scheduler).map(
          DeskBookingFunction(location, wsType, status, roomLocation, systemSettings,
            isAutoAccept)
        )
      }
    }
  }
}
