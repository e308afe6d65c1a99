/*
 * Maps an AppPreferences input to its defaultSetting, or to SampleData.defaultSetting when that is
 * null.
 */
package com.ixrania.deskbooking.application.main

import app.model.SampleData
import app.prefs.AppPreferences
import io.reactivex.rxjava3.functions.Function

object DefaultSettingMapper : Function<Any, Any> {

    override fun apply(p0: Any): Any =
        (p0 as AppPreferences).defaultSetting ?: SampleData.defaultSetting
}
