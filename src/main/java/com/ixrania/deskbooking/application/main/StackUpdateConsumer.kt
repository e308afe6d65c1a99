/*
 * Handles two modes chosen by mode. Mode 0 receives groups for AndroidTodayBookingPresenter,
 * clears its actionTask holder, then pushes and shows either a FloorSelectorViewState or a
 * SeeWhoIsInViewState. Any other mode receives a (url, user) pair, records both for analytics and
 * sends an API event built from the string fields.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SelfCertification
import com.ixrania.deskbooking.geofence.GeoFenceTransitionsJobIntentService
import io.reactivex.rxjava3.functions.Consumer
import java.io.Serializable
import analytics.sendApiEvent
import analytics.setCondecoUrl
import analytics.setUser
import app.model.SelfCertificationStatusData

class StackUpdateConsumer(
  private val presenter: Any,
  private val withLocation: Boolean,
  private val location: Serializable,
  private val floor: Serializable,
  private val filter: Any,
  private val selfCertification: Any,
  private val mode: Int
) : Consumer<Any> {
  override fun accept(o: Any) {
    // Mode 0 needs a list of groups and a AndroidTodayBookingPresenter. Any other mode needs a (url,
    // user) pair and string presenter, location, floor and filter. A wrong type fails with
    // ClassCastException.
    when (mode) {
      0 -> {
        val groups = o as List<Group>
        val t6 = presenter as AndroidTodayBookingPresenter
        t6.actionTask.set(null)
        val stack = t6.viewStates
        // In mode 0 withLocation picks the view state; in other modes it is only passed into the
        // API event.
        if (withLocation) {
          stack.push(
            FloorSelectorViewState(
              location as Location,
              groups,
              floor as Floor,
              filter as SelfCertificationStatusData,
              selfCertification as SelfCertification
            )
          )
          t6.showViewState(stack.peek())
        } else {
          // Without a location, the groups and the self-certification value go unused.
          stack.push(SeeWhoIsInViewState(floor as Floor, filter as SelfCertificationStatusData))
          t6.showViewState(stack.peek())
        }
      }
      else -> {
        val (url, user) = o as Pair<String, String>
        // User and URL are recorded before the event is sent.
        setUser(user)
        setCondecoUrl(url)
        sendApiEvent(
          presenter as String,
          location as String,
          floor as String,
          withLocation,
          filter as String,
          user
        )
        selfCertification as GeoFenceTransitionsJobIntentService
      }
    }
  }
}
