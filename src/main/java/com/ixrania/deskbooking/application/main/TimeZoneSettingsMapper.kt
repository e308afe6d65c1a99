/*
 * Maps prefs to the system settings, a zone for the default location and a value that c_2 derives
 * from the API version. As a predicate, it passes only BookingDatesViewState states that are not
 * searching.
 */
package com.ixrania.deskbooking.application.main

import com.bumptech.glide.c_2
import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.TimeZone
import app.model.Prefs
import org.threeten.bp.ZoneId
import app.ui.state.BookingDatesViewState
import app.ui.state.ScreenState
import app.prefs.SessionPrefs

object TimeZoneSettingsMapper : Function<Prefs, Triple<SystemSettings, ZoneId, Any?>>, Predicate<ScreenState> {
    override fun apply(prefs: Prefs): Triple<SystemSettings, ZoneId, Any?> {
        prefs as SessionPrefs
        // If the default location has no time zone, the device's default zone is used.
        val timeZone = prefs.defaultSetting?.location?.timeZone ?: TimeZone.getDefault()
        val zoneId = ZoneId.of(timeZone.id)
        // Unlike PrefsToTupleMapper, this mapper throws IllegalStateException when system settings
        // are missing.
        val systemSettings = prefs.systemSettings ?: error("System settings are not set")
        return Triple(systemSettings, zoneId, c_2.b(prefs.apiVersion).h)
    }

    override fun test(currentState: ScreenState): Boolean {
        return currentState is BookingDatesViewState && !currentState.isSearching
    }


}
