package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function
import app.model.SampleData
import app.model.Preferences
import app.prefs.AppPreferences

/**
 * Pairs the stored system settings, or the default settings, with the preferences they were read from.
 */
object SettingsPairMapper : Function<Preferences, Pair<SystemSettings, AppPreferences>> {
    /**
     * Throws if prefs is not AppPreferences; null system settings become the empty-model defaults.
     */
    override fun apply(prefs: Preferences) =
        (prefs as AppPreferences).let { (it.systemSettings ?: SampleData.emptySystemSettings) to it }
}
