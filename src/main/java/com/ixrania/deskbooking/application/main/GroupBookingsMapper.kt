/*
 * Pairs each group of a country and location with its first workspace type, read through
 * view.repository. Type 0 handles one Group and maps the repository result to TypeFloor. Other
 * types sort a group list by name and send each group through a new type-0 mapper, gathering the
 * results into one list emitted as an Observable.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import rx.toObservable

class GroupBookingsMapper(
    private val view: TodayBookingsMvpView,
    private val country: Country,
    private val location: Location,
    private val type: Int
) : Function<Any, Any> {

    // Type 0 maps a single group; any other type sorts a list of groups and maps each one with type 0
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = when (type) {
        0 -> {
            val group = t as Group
            // The else branch casts this result to MaybeSource for flatMapMaybe, so each emitted
            // workspace type becomes TypeFloor(group, workSpaceType).
            view.repository.getFirstWorkSpaceType(country.id, location.id, group.id).map({ workSpaceType -> TypeFloor(group, workSpaceType) })
        }
        else -> {
            val groups = t as List<Group>
            // Names compare ignoring case, so "beta" sorts before "Gamma". A group whose lookup
            // completes empty is left out, and flatMapMaybe adds results in completion order, so
            // the list can differ from the sorted order.
            groups
                .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
                .toObservable()
                .flatMapMaybe(GroupBookingsMapper(view, country, location, 0) as Function<Group, MaybeSource<Any>>)
                .toList()
                .toObservable()
        }
    }
}
