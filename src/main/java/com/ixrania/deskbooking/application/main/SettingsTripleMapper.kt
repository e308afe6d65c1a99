/*
 * Pairs each emitted default setting with fixed system settings and a third value chosen by mode.
 * Mode 0 passes the prefs. Any other mode casts the prefs to SessionPrefs at each apply and reads
 * isRtoEnabled, so a non-SessionPrefs value fails only then.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function
import app.model.Prefs
import app.prefs.SessionPrefs

class SettingsTripleMapper(
    private val settings: SystemSettings,
    private val prefs: Prefs,
    private val mode: Int
) : Function<DefaultSetting, Triple<SystemSettings, DefaultSetting, Any>> {
    override fun apply(defaultSettings: DefaultSetting): Triple<SystemSettings, DefaultSetting, Any> {
        return when (mode) {
            // Mode 0 passes the prefs themselves on as the third value
            0 -> Triple(settings, defaultSettings, prefs)
            else -> Triple(settings, defaultSettings, (prefs as SessionPrefs).isRtoEnabled)
        }
    }
}
