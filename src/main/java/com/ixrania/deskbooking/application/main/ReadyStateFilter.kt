/*
 * Serves as two RxJava callbacks. As a Function it reads selfCertified from prefs, which must be
 * an AppPrefs. As a Predicate it passes only a BookingDatesViewState that is not searching. MAPPER
 * and FILTER are separate instances that behave alike.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.Prefs
import app.ui.state.BookingDatesViewState
import app.ui.state.ScreenState
import storage.AppPrefs

class ReadyStateFilter : Function<Prefs, Boolean>, Predicate<ScreenState> {

    override fun apply(prefs: Prefs): Boolean {
        return (prefs as AppPrefs).selfCertified
    }

    override fun test(currentState: ScreenState): Boolean {
        return (currentState is BookingDatesViewState
                && !currentState.isSearching)
    }

    companion object {
        val MAPPER = ReadyStateFilter()
        val FILTER = ReadyStateFilter()
    }
}
