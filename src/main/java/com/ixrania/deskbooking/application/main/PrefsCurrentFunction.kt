package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.model.Prefs
import app.prefs.PreferenceStore

object PrefsCurrentFunction : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // The input must be a Prefs that is also a PreferenceStore, or the cast throws.
        val prefs = t as Prefs
        return (prefs as PreferenceStore).apiVersion
    }
}
