/*
 * One stateless class acts as both an Rx Function and an Rx Predicate. As a Function it reads an
 * AppPreferences into a triple of default setting, mandate-in-office flag and AI-booking flag; as
 * a Predicate it passes only pairs whose screen state is Options.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.DefaultSetting
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.Preferences
import app.model.SampleData
import app.prefs.AppPreferences
import app.ui.state.Options
import app.ui.state.ScreenState

class PreferencesTripleMapper private constructor() : Function<Preferences, Triple<DefaultSetting, Boolean, Boolean>>,
    Predicate<Pair<ScreenState, Any>> {

    /**
     * The cast throws ClassCastException for any other Preferences type; a null defaultSetting
     * falls back to SampleData.defaultSetting.
     */
    override fun apply(prefs: Preferences): Triple<DefaultSetting, Boolean, Boolean> {
        val appPreferences = prefs as AppPreferences
        return Triple(
            appPreferences.defaultSetting ?: SampleData.defaultSetting,
            appPreferences.preferences.getBoolean("key_mandate_to_set_in_office"),
            appPreferences.isAiBookingEnabled()
        )
    }

    override fun test(pair: Pair<ScreenState, Any>): Boolean = pair.first is Options

    /**
     * mapper and filter are separate instances of the same class, and either one works in both
     * roles.
     */
    companion object {
        @JvmField
        val mapper = PreferencesTripleMapper()

        @JvmField
        val filter = PreferencesTripleMapper()
    }
}
