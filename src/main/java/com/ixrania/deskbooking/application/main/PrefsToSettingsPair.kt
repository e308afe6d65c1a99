package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function
import app.model.Preferences
import app.model.SampleData
import app.prefs.AppPreferences

object PrefsToSettingsPair : Function<Preferences, Pair<SystemSettings, AppPreferences>> {
    /**
     * Applies this function to the given argument.
     *
     * @param prefs the function argument
     * @return the function result
     */
    override fun apply(prefs: Preferences): Pair<SystemSettings, AppPreferences> {
        // Throws ClassCastException if prefs is not an AppPreferences.
        val appPrefs = (prefs as AppPreferences)
        // Missing system settings fall back to the empty sample settings, so the first value of
        // the pair is never null.
        return Pair(appPrefs.systemSettings
                ?: SampleData.emptySystemSettings, appPrefs)
    }
}
