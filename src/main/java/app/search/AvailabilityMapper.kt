/*
 * Turns room availability data into a Model.Quadruple of available rooms, capacity-filtered
 * unavailabilities and the start and end values. A mapper built with the presenter-first
 * constructor takes preferences and returns an Observable. That Observable either fetches
 * availability for its rooms through viewModel.analytics and maps the result with a rooms-first
 * mapper carrying the same rooms and range, or emits the quadruple at once. The rooms-first mapper
 * does the filtering itself, reading viewModel.currentStep when apply runs rather than when the
 * mapper is built.
 */
package app.search

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.model.Preferences
import app.model.Room
import app.model.RoomUnavailabilities
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class AvailabilityMapper : Function<Any, Any> {
    /**
     * Set only by the constructors, 0 or 1, and picks the branch in apply; both constructors take
     * the same values and differ just in argument order.
     */
    val second: Int
    val rooms: Collection<*>
    val startValue2: Int
    val endValue2: Int
    val viewModel: CreateBookingPresenter

    constructor(rooms: Collection<*>, startDate: Int, endDate: Int, viewModel: CreateBookingPresenter) {
        this.second = 0
        this.rooms = rooms
        this.startValue2 = startDate
        this.endValue2 = endDate
        this.viewModel = viewModel
    }

    constructor(viewModel: CreateBookingPresenter, rooms: Collection<*>, startDate: Int, endDate: Int) {
        this.second = 1
        this.viewModel = viewModel
        this.rooms = rooms
        this.startValue2 = startDate
        this.endValue2 = endDate
    }

    override fun apply(preferences: Any): Any {
        when (second) {
            0 -> {
                val availabilities = preferences as Collection<*>
                val withRoom = ArrayList<Any?>()
                for (item in availabilities) {
                    // Every element must be a RoomUnavailabilities; any other type throws
                    // ClassCastException at this cast.
                    if ((item as RoomUnavailabilities).room != null) {
                        withRoom.add(item)
                    }
                }
                var list: List<Any?> = withRoom
                // With no entries carrying a room, list stays the empty withRoom.
                if (!withRoom.isEmpty()) {
                    val roomList = ArrayList<Room>()
                    for (item in withRoom) {
                        val room = (item as RoomUnavailabilities).room
                        if (room != null) {
                            roomList.add(room)
                        }
                    }
                    val largeEnough = ArrayList<Room>()
                    for (room in roomList) {
                        // A room passes when its capacity is at least currentStep: with
                        // currentStep 4, capacities 2 and 6 leave only the 6.
                        if (room.capacity >= viewModel.currentStep) {
                            largeEnough.add(room)
                        }
                    }
                    val filtered = ArrayList<Any?>()
                    for (item in withRoom) {
                        // Membership uses Room equality, so every entry whose room equals a kept
                        // room stays.
                        if (largeEnough.contains((item as RoomUnavailabilities).room)) {
                            filtered.add(item)
                        }
                    }
                    list = filtered
                }
                val availableRooms = ArrayList<Any?>()
                // Available rooms come from the constructor's rooms, not from the input.
                for (room in rooms) {
                    if ((room as Room).available) {
                        availableRooms.add(room)
                    }
                }

                return Model.Quadruple(availableRooms, list, startValue2, endValue2)
            }

            else -> {
                val environment = preferences as Preferences
                val observable: Observable<*>
                if (com.bumptech.glide.c_2.b((environment as AppPreferences).apiVersion).e) {
                    // Availability is fetched from viewModel.fromDate in the device's default time
                    // zone, delayed 100 ms, subscribed on the io scheduler and observed on the
                    // main thread.
                    observable = viewModel.analytics.getRoomAvailability(rooms as Collection<Room>, viewModel.fromDate, TimeZone.getDefault())
                        .delay(100L, TimeUnit.MILLISECONDS)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(AvailabilityMapper(rooms, startValue2, endValue2, viewModel))
                } else {
                    val availableRooms = ArrayList<Any?>()
                    for (room in rooms) {
                        if ((room as Room).available) {
                            availableRooms.add(room)
                        }
                    }
                    // Otherwise no fetch happens and the subscriber gets one quadruple with an
                    // empty unavailability list.
                    observable = Observable.just(Model.Quadruple(availableRooms, emptyList<Any>(), startValue2, endValue2))
                }
                return observable
            }
        }
    }
}
