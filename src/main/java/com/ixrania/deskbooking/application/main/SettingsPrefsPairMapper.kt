/*
 * Splits the pair and returns the prefs' default-setting stream mapped through
 * SettingsTripleMapper mode 0. Each emitted default setting becomes a triple of the pair's system
 * settings, that setting and the prefs. The prefs must be SessionPrefs.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function
import app.model.Prefs
import app.prefs.SessionPrefs

object SettingsPrefsPairMapper : Function<Pair<SystemSettings, Prefs>, Any> {
    override fun apply(systemSettingsPrefsPair: Pair<SystemSettings, Prefs>): Any {
        val systemSettings = systemSettingsPrefsPair.first
        val prefs = systemSettingsPrefsPair.second
        prefs as SessionPrefs
        return prefs.defaultSettingObservable.map(
            SettingsTripleMapper(
                systemSettings,
                prefs,
                0
            )
        )
    }
}
