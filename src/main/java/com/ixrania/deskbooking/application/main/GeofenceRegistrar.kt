/*
 * Serves two roles. As a Function it stores the is_geofence_registered flag in session
 * preferences. As a Predicate it passes only pairs whose first element is an Options that is not
 * searching and allows desk booking.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.Prefs
import app.prefs.SessionPrefs
import app.ui.state.Options

class GeofenceRegistrar : Function<Prefs, SessionPrefs>,
    Predicate<Pair<*, *>> {

    override fun apply(prefs: Prefs): SessionPrefs {
        // Any Prefs that is not a SessionPrefs makes this cast throw.
        val sessionPrefs = prefs as SessionPrefs
        sessionPrefs.preferences.putBoolean("is_geofence_registered", true)
        sessionPrefs.applyEdits()
        return sessionPrefs
    }

    override fun test(gateway: Pair<*, *>): Boolean {
        val accessToken = gateway.first
        return accessToken is Options && !accessToken.isSearching && accessToken.systemSettings.deskBookingAllowed
    }

    /**
     * Both instances behave identically, and either can serve as mapper or filter.
     */
    companion object {
        @JvmField
        val registerGeofence = GeofenceRegistrar()

        @JvmField
        val checkGeofence = GeofenceRegistrar()
    }


}
