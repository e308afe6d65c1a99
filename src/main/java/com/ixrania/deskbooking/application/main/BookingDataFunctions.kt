/*
 * Maps Prefs to its selfCertified flag and tests whether a ScreenState is a ColleagueEntryState.
 * The companion holds one instance for each role.
 */
package com.ixrania.deskbooking.application.main

import app.model.Prefs
import state.ColleagueEntryState
import app.ui.state.ScreenState
import app.prefs.PrefsImpl
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class BookingDataFunctions : Function<Prefs, Boolean>, Predicate<ScreenState> {
    override fun test(state: ScreenState): Boolean {
        return state is ColleagueEntryState
    }

    override fun apply(it: Prefs): Boolean {
        // Any Prefs that is not a PrefsImpl throws ClassCastException here.
        return ((it as PrefsImpl).selfCertified)
    }

    companion object {
        @JvmField
        val mapper: BookingDataFunctions = BookingDataFunctions()
        @JvmField
        val filter: BookingDataFunctions = BookingDataFunctions()
    }

}
