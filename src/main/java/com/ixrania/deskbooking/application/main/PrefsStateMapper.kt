/*
 * One class acts as an RxJava Function that reads the current Preferences value and as a Predicate
 * that keeps Options screen states; the companion holds a separate instance for each role.
 */
package com.ixrania.deskbooking.application.main

import app.model.Preferences
import app.prefs.AppPreferences
import app.ui.state.Options
import app.ui.state.ScreenState

class PrefsStateMapper : io.reactivex.rxjava3.functions.Function<Preferences, Any?>, io.reactivex.rxjava3.functions.Predicate<ScreenState> {

  override fun apply(prefs: Preferences): Any? {
    // A Preferences that is not an AppPreferences throws ClassCastException here.
    return (prefs as AppPreferences).currentValue()
  }

  override fun test(state: ScreenState): Boolean {
    return state is Options
  }

  companion object {
    @JvmField
    val FUNCTION_INSTANCE = PrefsStateMapper()

    @JvmField
    val PREDICATE_INSTANCE = PrefsStateMapper()
  }
}
