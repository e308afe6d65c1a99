package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.model.Preferences
import app.prefs.AppPreferences

/**
 * Casts the preferences to AppPreferences, so any other Preferences implementation throws
 * ClassCastException. Every firstMilestone emission is mapped with the same settings triple.
 */
object SearchSettingsMapper : Function<Triple<SystemSettings, DefaultSetting, Preferences>, ObservableSource<SearchState>> {
    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    override fun apply(t: Triple<SystemSettings, DefaultSetting, Preferences>) =
            (t.third as AppPreferences).firstMilestone.map(ResultMapper(8, t.first, t.second, t.third))
}
