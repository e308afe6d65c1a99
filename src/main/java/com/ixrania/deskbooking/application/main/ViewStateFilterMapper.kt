package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.Prefs
import app.ui.state.Options
import app.ui.state.ScreenState
import app.prefs.SessionPrefs

/**
 * Maps prefs to their state updates. The predicate keeps only Options states that are not
 * searching.
 */
object ViewStateFilterMapper : Function<Prefs, Any?>, Predicate<ScreenState> {
    override fun apply(prefs: Prefs): Any? {
        prefs as SessionPrefs
        return prefs.stateUpdates
    }

    override fun test(state: ScreenState): Boolean {
        return state is Options && !state.isSearching
    }
}
