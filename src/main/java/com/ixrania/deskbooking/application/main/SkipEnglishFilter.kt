package com.ixrania.deskbooking.application.main

import app.model.SampleData
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.ZoneId

/**
 * Reads from the session what the date picker needs: the system settings, the device's zone and
 * whether desks may be booked (then the group's booking restrictions apply).
 */
object SkipEnglishFilter : Function<Any, Triple<SystemSettings, ZoneId, Boolean>> {
    override fun apply(session: Any): Triple<SystemSettings, ZoneId, Boolean> {
        val settings = (session as AppPreferences).systemSettings ?: SampleData.emptySystemSettings
        return Triple(settings, ZoneId.systemDefault(), settings.deskBookingAllowed)
    }
}
