/*
 * Stateless Rx operator: as a mapper it reads isAiBookingEnabled from preferences, and as a
 * predicate it filters screen-state pairs by booking type and country.
 */
package com.ixrania.deskbooking.application.main

import app.model.Defaults
import app.model.Prefs
import app.model.SampleData
import app.prefs.PrefsImpl
import app.ui.state.Options
import app.ui.state.ScreenState
import com.ixrania.condeco.domain.model.WorkSpaceType
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class PrefsDefaultFilter : Function<Prefs, Any>, Predicate<Pair<ScreenState, *>> {

    companion object {

        val INSTANCE = PrefsDefaultFilter()
        val INSTANCE_ALT = PrefsDefaultFilter()

    }

    /**
     * Requires a PrefsImpl, or the cast throws ClassCastException; the Boolean comes back boxed as
     * Any.
     */
    override fun apply(t: Prefs): Any = (t as PrefsImpl).isAiBookingEnabled()

    /**
     * Passes only non-searching Options with a real country: Desk and NorteVex check
     * selectedCountry, every other type checks selectedRbCountry.
     */
    override fun test(t: Pair<ScreenState, *>): Boolean {
        return t.first.let {
            it is Options && !it.isSearching && when (it.selectedBookingType) {
                // The branches compare against different sentinels: SampleData.emptyCountry for
                // Desk and NorteVex, and Defaults.emptyCountry for every other type.
                WorkSpaceType.Desk, WorkSpaceType.NorteVex -> it.selectedCountry != SampleData.emptyCountry
                else -> it.selectedRbCountry != Defaults.emptyCountry
            }
        }
    }

}
