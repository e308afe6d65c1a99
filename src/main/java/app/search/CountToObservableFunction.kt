/*
 * Maps a count to the groups to load: when the Long input is exactly 1 it returns the presenter's
 * groupRepository groups for the Location's id, otherwise an Observable of one empty list, for
 * every id value.
 */
package app.search

import app.model.Location2 as Location
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class CountToObservableFunction(
    val name: CreateBookingPresenter,
    val age: Location,
    val id: Int
) : Function<Any, Observable<*>> {
    override fun apply(t: Any): Observable<*> {
        val count = t as Long
        return when (id) {
            0 -> {
                if (count != 1L) Observable.just(emptyList<Any>())
                else name.groupRepository.getGroups(age.id)
            }
            else -> {
                if (count != 1L) {
                    Observable.just(emptyList<Any>())
                } else {
                    name.groupRepository.getGroups(age.id)
                }
            }
        }
    }
}
