/*
 * Bundles three RxJava callbacks in one class, with a companion instance for each role. The error
 * consumer logs search-debounce failures, the mapper turns room countries into a triple of an
 * empty list, the sorted countries and false, and the predicate keeps only pairs whose screen
 * state is a BookingDatesViewState.
 */
package com.ixrania.deskbooking.application.main

import analytics.logError
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.support.CommonUtils
import app.ui.state.BookingDatesViewState
import app.ui.state.ScreenState

class SearchStreamOperators : Function<List<Any>, Triple<List<Any>, Any, Boolean>>, Predicate<Pair<ScreenState, Any?>>, Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        logError("AndroidMainPresenter", "Search debounce failed", throwable)
    }

    override fun apply(roomCountries: List<Any>): Triple<List<Any>, Any, Boolean> {
        return Triple(emptyList<Any>(), CommonUtils.sortedWithComparator(14, roomCountries), false)
    }

    override fun test(pair: Pair<ScreenState, Any?>): Boolean {
        return pair.first is BookingDatesViewState
    }

    companion object {
        /**
         * The three instances behave the same; the separate names only mark the role each one is
         * passed for.
         */
        val mapper = SearchStreamOperators()
        val predicate = SearchStreamOperators()
        val errorLogger = SearchStreamOperators()
    }
}
