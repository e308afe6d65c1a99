/*
 * Takes a triple of rooms and two hour values, works out which room is booked and which rooms to
 * offer, then subscribes to the presenter's booking source to update the list. It returns early
 * when there is no booking or no view. The subscription runs on a worker, waits 200 ms, delivers
 * on the main thread, and its disposable is stored in the presenter's refreshSubscription.
 */
package app.ui.listeners

import schedulers.UiSchedulers
import app.booking2.RoomKeyFilter
import app.ui.listeners.EditBookingView
import app.model.Room
import schedulers.WorkerSchedulers
import com.google.common.collect.Collections2
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class RoomBookingSaveFunction(
    val viewModel: BookingEditPresenter,
    val updateGeneration: Int
) : Function1<Triple<*, *, *>, Unit> {

    override fun invoke(result: Triple<*, *, *>) {
        var rooms = result.first as Collection<*>
        var businessHours = (result.second as Number).toInt()
        var openingHours = (result.third as Number).toInt()
        var its = viewModel.parameters
        var b = its?.booking
        if (b == null) return
        var v = viewModel.view as EditBookingView? ?: return
        // Builds the id the same way Room ids are formed; for example, floor 3 and room 17 give
        // "3_17".
        var resourceId = "${b.floor.id}_${b.roomId}"
        var availableRooms = Ref.ObjectRef<List<*>>()
        // By default only rooms flagged available are offered; when the booked room is found, the
        // list is replaced with rooms chosen by RoomKeyFilter mode 2 for this id.
        availableRooms.element = rooms.filter { (it as Room).available }
        var room: Room? = null

        if (!rooms.isEmpty()) {
            room = rooms.firstOrNull { (it as Room).id == resourceId } as Room?
            if (room != null) {
                availableRooms.element = Collections2.filter(rooms, FilterPredicate(0, RoomKeyFilter(resourceId, 2))).toList()
            }
        }
        if (room == null) {
            // The booked room is not in the result, so a placeholder is built from the booking
            room = Room(resourceId, false, false, true, false, b.roomName, b.numAttending, b.numAttending, b.floor, b.wsTypeId, false)
        }
        // The default end time is derived from the default start time, so start is computed first.
        var startTime = viewModel.getDefaultStartTime()

        val date = startTime
        val endTimeAsDate = viewModel.getDefaultEndTime(date)

        val disposable = viewModel.bookingSource
            .subscribeOn(
                WorkerSchedulers.worker
            )
            .delay(200L, TimeUnit.MILLISECONDS)
            .observeOn(
                UiSchedulers.main()
            )
            .subscribe(
                BookingListUpdater(
                    viewModel,
                    availableRooms,
                    room,
                    businessHours,
                    openingHours,
                    updateGeneration,
                    v, b, startTime, endTimeAsDate
                ),
                BookingStartCallback(viewModel, v, 1)
            )
        // The presenter keeps this disposable as its current refresh subscription.
        viewModel.refreshSubscription.set(disposable)
    }
}
