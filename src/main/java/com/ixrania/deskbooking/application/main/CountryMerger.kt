/*
 * Holds stateless RxJava callbacks for the country flow, covering wrapping a Boolean in
 * AutoCheckInContext, gating on Options states and merging country lists.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.ui.state.Options
import app.ui.state.ScreenState
import kotlin.Pair

internal class CountryMerger {
    companion object {
        val instance =
            Function<Boolean, Any> { return@Function AutoCheckInContext(it) }
        val filterInstance =
            Predicate<Pair<ScreenState, Any?>> { pair -> return@Predicate pair.first is Options }
        val pairInstance =
            BiFunction { countries: List<Any>, rbCountries: List<Any> ->
                val uniqueCountries = mutableSetOf<Any>().apply {
                    addAll(countries)
                    addAll(rbCountries)
                }

                // The second element of the pair is always an empty list.
                return@BiFunction Pair(uniqueCountries.sortedWith(ItemComparator(0)), emptyList<Any>())
            }
        /**
         * Errors are swallowed, with nothing logged.
         */
        val errorInstance = Consumer<Throwable> {}
    }
}
