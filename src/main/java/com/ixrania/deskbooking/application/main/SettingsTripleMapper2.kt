/*
 * Turns session preferences into a triple: the default setting with SampleData as fallback, the
 * mandate-to-set-in-office flag and the auto-set flag.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.model.SampleData
import app.prefs.SessionPrefs

object SettingsTripleMapper2 : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val prefs = t as SessionPrefs
        return Triple(
            prefs.defaultSetting ?: SampleData.defaultSetting,
            prefs.preferences.getBoolean("key_mandate_to_set_in_office"),
            prefs.isAutoSetEnabled
        )
    }
}
