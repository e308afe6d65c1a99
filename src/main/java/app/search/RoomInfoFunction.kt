/*
 * Maps stream items for a CreateBookingPresenter, id choosing the case: 0 maps a count, 1 handles
 * an error, others chain roomsObservable into EmptyRoomInfoFunction.
 */
package app.search

import app.model.Country2 as Country
import app.model.Room
import repository.TeamMemberRepository
import com.ixrania.condeco.domain.InvalidUriException
import com.google.common.base.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class RoomInfoFunction(
    val name: CreateBookingPresenter,
    val age: Any?,
    val id: Int
) : Function<Any?, Any> {
    override fun apply(item: Any?): Any = when (id) {
        0 -> {
            val count = item as Long
            // Exactly 1 loads offices for the Country's id; any other count gives one empty list.
            if (count != 1L) Observable.just(emptyList<Any>())
            else name.availabilityRepository.getOffices((age as Country).id)
        }
        1 -> {
            val error = item as Throwable
            // Only InvalidUriException falls back to loading the floor plan with age as a String;
            // other errors pass on as a failed Single.
            if (error is InvalidUriException) {
                TeamMemberRepository.loadFloorPlan(name.context, age as String)
            } else {
                Single.error<Any>(error)
            }

        }
        else -> name.roomsObservable.flatMap(
            EmptyRoomInfoFunction(
                0,
                item as Optional<*>,
                name,
                age as Room
            )
        )
    }
}
