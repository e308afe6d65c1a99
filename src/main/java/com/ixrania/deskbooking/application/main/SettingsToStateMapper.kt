/*
 * Reads session preferences into a four-value tuple, using SampleData when the default or system
 * settings are null. Separately, it tests whether a pair starts with a ColleagueEntryTypeA.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.SampleData
import app.prefs.SessionPrefs
import app.ui.state.ColleagueEntryTypeA

class SettingsToStateMapper : Function<Any, Any>, Predicate<Any> {


    override fun apply(t: Any): Any {
        val prefs = t as SessionPrefs
        return Tuple4(
            prefs.defaultSetting ?: SampleData.defaultSetting,
            prefs.preferences.getBoolean("key_auto_check_in"),
            prefs.preferences.getBoolean("key_repeat_visit"),
            prefs.systemSettings ?: SampleData.emptySystemSettings
        )
    }

    override fun test(t: Any): Boolean {
        return (t as Pair<*, *>).first is ColleagueEntryTypeA

    }

    companion object {
        /**
         * The class keeps no state, so these two instances differ only in the interface they are
         * exposed through.
         */
        val FUNCTION_INSTANCE: Function<Any, Any> = SettingsToStateMapper()
        val PREDICATE_INSTANCE: Predicate<Any> = SettingsToStateMapper()
    }
}
