/*
 * Works in two roles. As a Function, it wipes stored AppPreferences except upn, aaid and server
 * URL, then returns upn and aaid as a pair. As a Predicate, it passes pairs whose first item is an
 * Options state that is not searching. The companion holds one instance for each role.
 */
package com.ixrania.deskbooking.application.main

import android.content.SharedPreferences
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.Prefs
import app.prefs.AppPreferences
import app.ui.state.Options
import app.ui.state.ScreenState

class PreferencesMapper : Function<Prefs, Pair<String, String>>, Predicate<Any> {

    override fun apply(t: Prefs): Pair<String, String> {
        // Any Prefs that is not an AppPreferences throws ClassCastException here, before anything
        // is cleared.
        val preferences = t as AppPreferences
        //we preserve these
        val upn = preferences.upn
        val aaid = preferences.aaid
        val serverUrl = preferences.serverUrl

        preferences.apply { // clear all but upn, aaid and server url
            installationId = ""
            sessionGuid = ""
            fcmToken = ""
            ssoToken = null
            selfCertified = ""
            ssoUrl = ""
            ssoClientId = null
            formsCredentials = null
            geofenceAdded = false
            version = ""
            lastDataRetrieved = null
            defaultSetting = null
            systemSettings = null
            tenant = ""
            mamRegistered = false
            email = ""
            showProgress = false
            showProgressOnLogin = false
            // The editor clear runs after the individual resets, in the same batch.
            // getAndSet(null) takes the pending editor and empties the slot in one step, so that
            // editor is applied only here.
            store.editor.clear()
            val pendingEditor = store.pendingEditor.getAndSet(null) as SharedPreferences.Editor?
            pendingEditor?.apply()
            applyChanges()
        }

        // The restore runs after the wipe has been applied, so the three saved values are written
        // back on top of the cleared store.
        preferences.apply { // restore upn, aaid and server url
            this.serverUrl = serverUrl
            this.upn = upn
            this.aaid = aaid
            applyChanges()
        }
        return upn to aaid

    }

    override fun test(t: Any): Boolean {
        // Throws ClassCastException if the input is not a Pair or its first item is not a
        // ScreenState.
        val state = (t as Pair<*, *>).component1() as ScreenState
        return state is Options && !state.isSearching
    }

    companion object {
        @JvmField
        val mapper = PreferencesMapper()

        @JvmField
        val predicate = PreferencesMapper()
    }

}
