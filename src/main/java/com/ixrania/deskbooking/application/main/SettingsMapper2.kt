/*
 * Acts as both mapper and filter. apply turns AppPreferences into a triple of API initials, a
 * desk-booking-allowed flag and the RTO flag. test passes only pairs whose first element is a
 * ShowAttendeesViewState that is not searching.
 */
package com.ixrania.deskbooking.application.main

import app.prefs.AppPreferences
import app.ui.state.ScreenState
import app.ui.state.ShowAttendeesViewState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlin.Pair
import kotlin.Triple

object SettingsMapper2 : Function<Any, Any>, Predicate<Any> {
    override fun apply(p0: Any): Triple<String, Boolean, Boolean> {
        val preferences = p0 as AppPreferences
        val initials = com.bumptech.glide.c_2.b(preferences.apiVersion).apiInitials
        val systemSettings = preferences.systemSettings

        // Null system settings leave the flag true, so desk booking is blocked only when settings
        // exist and disallow it.
        var deskBookingAllowed: Boolean = true
        if (systemSettings != null) {
            if (!systemSettings.deskBookingAllowed) {
                deskBookingAllowed = false
            }
        }
        return Triple(
            initials,
            deskBookingAllowed,
            preferences.isRtoEnabled
        )
    }

    override fun test(t: Any): Boolean {
        val it = t as Pair<*, *>
        // A first element that is not a ScreenState throws ClassCastException, and any other
        // ScreenState returns false.
        return (it.first as ScreenState).let { p1->
            p1 is ShowAttendeesViewState && !p1.isSearching
        }
    }
}
