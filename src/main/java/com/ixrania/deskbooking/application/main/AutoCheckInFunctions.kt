/*
 * Holds stateless RxJava callbacks for the auto check-in flow, covering error logging, screen
 * state filtering, reading a stored preference and merging country lists.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.Preferences
import app.prefs.AppPreferences
import state.ReservationTimeState
import app.ui.state.ScreenState
import analytics.logError
import com.ixrania.deskbooking.application.main.ItemComparator as IndexedComparator
import kotlin.Triple

class AutoCheckInFunctions {
    companion object {
        val errorLogger = Consumer<Throwable> { error ->
            logError("FragmentAutoCheckIn", "Actions processing failed", error)
        }
        val stateFilter = Predicate<ScreenState> { state -> state is ReservationTimeState }
        val repeatVisitReader =
            Function { prefs: Preferences -> (prefs as AppPreferences).store().observe("key_repeat_visit") }
        val countryMerger = BiFunction { countries: List<Any>, rbCountries: List<Any> ->
            val merged: MutableSet<Any> = mutableSetOf()
            merged.addAll(countries)
            merged.addAll(rbCountries)
            // The triple always carries an empty second list and true as its third value.
            Triple(
                merged.sortedWith(IndexedComparator(13)),
                emptyList<Any>(),
                true
            )
        }
    }
}
