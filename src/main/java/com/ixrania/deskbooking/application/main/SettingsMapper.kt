/*
 * Reads session preferences into a SevenValueTuple: the default setting, whether desk booking is
 * allowed, the l value of c_2.b(apiVersion), the RTO flag, the Intune flag and the two MAM
 * strings. The test method passes only pairs whose first value is an Options state that is not
 * searching. MAPPER and FILTER are two separate instances in the companion object.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.Prefs
import app.model.SampleData
import app.prefs.SessionPrefs
import app.ui.state.Options
import app.ui.state.ScreenState

class SettingsMapper() : Function<Prefs, SevenValueTuple<*, *, *, *, *, *, *>>, Predicate<Pair<*, *>> {
    @Throws(Throwable::class)
    override fun apply(prefs: Prefs): SevenValueTuple<*, *, *, *, *, *, *> {
        val sessionPrefs = prefs as SessionPrefs
        var savedSetting: DefaultSetting? = null
        // On the first call where the saved default still equals SampleData.defaultSetting, the
        // marker is written and applied, so later calls skip this block.
        if (!sessionPrefs.preferences.getBoolean("def_settings_shown")) {
            val setting: DefaultSetting? = sessionPrefs.defaultSetting
            // The default setting is only reported once as shown
            if (setting == SampleData.defaultSetting) {
                sessionPrefs.preferences.putBoolean("def_settings_shown", true)
                sessionPrefs.applyEdits()
                savedSetting = SampleData.defaultSetting
            }
        }
        // Otherwise the saved default is used, falling back to SampleData.defaultSetting when none
        // is stored, so the first value is never null.
        if (savedSetting == null) {
            savedSetting = sessionPrefs.defaultSetting
            if (savedSetting == null) {
                savedSetting = SampleData.defaultSetting
            }
        }
        // When no system settings are stored, desk booking counts as allowed.
        val systemSettings: SystemSettings? = sessionPrefs.systemSettings
        return SevenValueTuple(
            savedSetting,
            systemSettings == null || systemSettings.deskBookingAllowed,
            com.bumptech.glide.c_2.b(sessionPrefs.apiVersion).l,
            sessionPrefs.isRtoEnabled,
            sessionPrefs.preferences.getBoolean("is_intune_enable"),
            sessionPrefs.preferences.getString("mam_upn"),
            sessionPrefs.preferences.getString("mam_aaid")
        )
    }

    @Throws(Throwable::class)
    override fun test(
        pair: Pair<*, *>
    ): Boolean {
        val screenState = pair.component1() as ScreenState?
        return screenState is Options && !screenState.isSearching
    }

    companion object {
        val MAPPER: SettingsMapper = SettingsMapper()
        val FILTER: SettingsMapper = SettingsMapper()
    }
}
