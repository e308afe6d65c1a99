/*
 * Turns booking-search input into a Triple of available rooms, unavailability entries and a tag.
 * An instance built with the screen first maps app preferences to an Observable that fetches
 * availability on the IO scheduler, delivers it on the main thread and passes it through an
 * instance built with items first, which filters the list by the screen's current step.
 */
package app.search

import app.util.DateUtils
import app.model.Room
import app.model.RoomUnavailabilities
import app.prefs.AppPreferences
import schedulers.IoScheduler
import schedulers.MainScheduler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.TimeZone

/**
 * type picks the branch in apply: the first public constructor sets 0 and the second sets 1, so
 * only argument order tells them apart.
 */
internal class AvailabilityTransform private constructor(
    private val type: Int,
    private val screen: CreateBookingPresenter,
    private val items: Collection<Room>,
    private val tag: Int)  : Function<Any, Any> {

  constructor(items: Collection<Room>, tag: Int, screen: CreateBookingPresenter)
      : this(0, screen, items, tag)

  constructor(screen: CreateBookingPresenter, items: Collection<Room>, tag: Int)
      : this(1, screen, items, tag)

  override fun apply(obj: Any): Any =
      when (type) {
        0  -> {
                val roomUnavailabilities = (obj as Collection<RoomUnavailabilities>)
                    .filter { it.room != null }
                val avlRooms =
                    if (roomUnavailabilities.isNotEmpty()) {
                      // Only rooms with capacity at least currentStep survive; e.g. capacities 2,
                      // 4 and 6 with currentStep 4 keep the entries for rooms 4 and 6.
                      val rooms =
                          roomUnavailabilities.mapNotNull { it.room }
                              .filter { it.capacity >= screen.currentStep }
                      roomUnavailabilities.filter { rooms.contains(it.room) }
                    }
                    else roomUnavailabilities
                Triple(items.filter { it.available }, avlRooms, tag)
              }

        else -> {
          // When this check on apiVersion fails, no request is made and the Triple carries an
          // empty unavailability list.
          if (com.bumptech.glide.c_2.b((obj as AppPreferences).apiVersion).e) {
            screen.analytics
                .getRoomAvailability(
                    items, DateUtils.normalizeDate(screen.fromDate), TimeZone.getDefault())
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.mainThread())
                .map(AvailabilityTransform(items, tag, screen))
          }
          else Observable.just(Triple(items.filter { it.available }, emptyList<RoomUnavailabilities>(), tag))
        }
      }
}
