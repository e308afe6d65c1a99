/*
 * Turns a pair of system settings and prefs into a Maybe of a triple that adds the stored default
 * setting; the triple is emitted only if that default setting Maybe emits.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import app.model.Prefs
import storage.PrefsStore

object SystemSettingsPairMapper : Function<Pair<SystemSettings, Prefs>, Maybe<SettingsTriple<SystemSettings, Prefs, DefaultSetting?>>> {
    override fun apply(p: Pair<SystemSettings, Prefs>): Maybe<SettingsTriple<SystemSettings, Prefs, DefaultSetting?>> {
        val systemSettings: SystemSettings = p.first
        val prefs: Prefs = p.second

        // prefs must be a PrefsStore, or this cast throws ClassCastException.
        return (prefs as PrefsStore).defaultSetting.map { defaultSetting ->
            SettingsTriple(systemSettings, prefs, defaultSetting)
        }
    }
    }
