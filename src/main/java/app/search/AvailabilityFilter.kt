/*
 * Keeps only the room unavailabilities whose room can hold the presenter's current step, then
 * packs them with the available rooms and the sort and paging options into SearchViewOptions. As
 * an RxJava Function, apply runs once for each emitted value.
 */
package app.search

import app.model.Room
import app.model.RoomUnavailabilities
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.functions.Function

class AvailabilityFilter(private val availabilities: Collection<Room>,
                         private val includeUnavailable: Boolean,
                         private val sortBy: Model.SortBy,
                         private val firstIndex: Int,
                         private val lastIndex: Int,
                         private val presenter: CreateBookingPresenter) : Function<Any, SearchViewOptions> {

    override fun apply(it: Any): SearchViewOptions {
        (it as Collection<RoomUnavailabilities>).filter { it.room != null }
            .let {
            // An empty list skips the capacity check and passes through unchanged.
            if (it.isNotEmpty()) {
                val currentStepCapacity = it.mapNotNull { it.room }
                    .filter {
                        // currentStep is read when apply runs; with currentStep 4, a room of
                        // capacity 4 is kept and one of capacity 3 is dropped.
                        it.capacity >= presenter.currentStep
                    }
                return@let it.filter { it.room in currentStepCapacity }
            }
            it
        }.let { availableRooms ->
            return SearchViewOptions(availableRooms, availabilities.filter { it.available },
                includeUnavailable, sortBy, firstIndex, lastIndex)
        }
    }

}
