/*
 * One class that fills two RxJava roles: a mapper that sends Prefs through c_2.b, and a filter
 * that passes only ColleagueEntryTypeA states.
 */
package com.ixrania.deskbooking.application.main

import com.bumptech.glide.c_2
import app.model.Prefs
import app.prefs.AppPreferences
import app.ui.state.ColleagueEntryTypeA
import app.ui.state.ScreenState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class PrefsMapperPredicate : Function<Prefs, Any>,
    Predicate<ScreenState> {

    /**
     * Casts to AppPreferences, so any other Prefs type throws ClassCastException.
     */
    override fun apply(prefs: Prefs): Any = c_2.b((prefs as AppPreferences).apiVersion)

    override fun test(state: ScreenState): Boolean = state is ColleagueEntryTypeA

    companion object {
        /**
         * Two separate instances, one named per role, though each can do both.
         */
        val MAPPER_INSTANCE = PrefsMapperPredicate()
        val PREDICATE_INSTANCE = PrefsMapperPredicate()
    }
}
