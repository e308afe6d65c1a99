/*
 * Supplies RxJava callbacks that derive a value from the preferences' API version and gate on
 * Options states.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.Preferences
import app.prefs.AppPreferences
import app.ui.state.Options
import app.ui.state.ScreenState

internal class ImageUrlMapper {
    companion object {
        val instance =
            Function { prefs: Preferences -> com.bumptech.glide.c_2.b((prefs as AppPreferences).apiVersion).p }
        val pairInstance =
            Predicate<ScreenState> { state -> state is Options && !state.isSearching }
    }
}
