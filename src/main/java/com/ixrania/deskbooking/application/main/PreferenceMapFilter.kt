/*
 * One class fills two RxJava roles through two shared instances: it maps preferences to the
 * pairable flag derived from the API version and the RTO flag, and it passes only non-blank
 * strings.
 */
package com.ixrania.deskbooking.application.main

import com.bumptech.glide.c_2
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.Preferences
import app.prefs.AppPreferences

class PreferenceMapFilter : Function<Preferences, Pair<Boolean, Boolean>>,
  Predicate<String> {
  companion object {
    @JvmField
    val prefPairMapper = PreferenceMapFilter()

    @JvmField
    val nonBlankTest = PreferenceMapFilter()
  }

  override fun apply(pref: Preferences): Pair<Boolean, Boolean> {
    // Any Preferences that is not an AppPreferences throws here.
    val prefs = pref as AppPreferences
    val pairable = c_2.b(prefs.apiVersion).pairable
    return Pair(pairable, prefs.isRtoEnabled)
  }

  override fun test(text: String): Boolean = text.isNotBlank()

}
