/*
 * Maps stored preferences to a pair of their two milestones and, as a filter, passes pairs led by
 * a non-searching Options state with scheduling enabled.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.Options
import app.model.Preferences
import storage.PreferencesImpl

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class PrefsPairMapper private constructor() : Function<Preferences, Pair<Any?, Any?>>, Predicate<Pair<*, *>> {
    override fun apply(prefs: Preferences): Pair<Any?, Any?> {
        val preferences = prefs as PreferencesImpl
        return preferences.firstMilestone to preferences.secondMilestone
    }

    override fun test(pair: Pair<*, *>): Boolean {
        // Only the first element is checked; the second is ignored.
        val (state, _) = pair
        return state is Options && !state.isSearching && state.roomSystemSettings.isScheduleEnabled
    }

    companion object {
        @JvmField
        val prefsMapper = PrefsPairMapper()

        @JvmField
        val optionsFilter = PrefsPairMapper()
    }
}
