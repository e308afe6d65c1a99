/*
 * Holds stateless RxJava callbacks that combine two location lists, wrap a flag in an Observable,
 * ignore errors and gate on room booking being allowed.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Location
import com.google.common.base.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import com.ixrania.condeco.domain.SystemSettings
import comparators.IndexedComparator
import kotlin.Pair

/**
 *  MERGE LOCATIONS WITH RB LOCATIONS, REMOVE DUPLICATE IDS
 */
internal class LocationMerger {
    companion object {
        val locationInstance = BiFunction<List<Location>, List<Location>, List<Location>> {
            locations, rbLocations ->
            val allLocations = mutableSetOf<Location>()
            allLocations.addAll(locations)
            allLocations.addAll(rbLocations)

            // A second pass keeps the first location seen for each id; the set keeps insertion
            // order, so if id 7 is in both lists, the one from locations wins over rbLocations.
            val seen = mutableSetOf<Any?>()
            val distinctLocations = mutableListOf<Location>()
            allLocations.forEach { loc ->
                if (seen.add(loc.id)) {
                    distinctLocations.add(loc)
                }
            }
            return@BiFunction distinctLocations.sortedWith(IndexedComparator(15))
        }
        /**
         * Wraps the flag in a one-item Observable, for flatMap-style steps.
         */
        val instance = Function<Boolean, Observable<Boolean>> { repeatVisitEnabled ->
            return@Function Observable.just(repeatVisitEnabled)
        }
        /**
         * Errors are swallowed, with nothing logged.
         */
        val errorInstance = Consumer<Throwable> {}
        val filterInstance =
            Predicate<Pair<Optional<SystemSettings>, Any?>> { (settings, _) -> settings.isPresent && settings.get().roomBookingAllowed }
    }
}
