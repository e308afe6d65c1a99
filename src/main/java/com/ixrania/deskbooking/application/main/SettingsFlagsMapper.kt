/*
 * Reduces session preferences to two flags: whether desk booking is permitted, which needs a
 * default setting and system settings that allow it, and whether AI booking is enabled.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.prefs.SessionPrefs

class SettingsFlagsMapper : Function<Any, Pair<Boolean, Boolean>> {

override fun apply(t: Any): Pair<Boolean, Boolean> {
    val preferences = t as SessionPrefs
    val permitted = with(preferences) { defaultSetting != null && systemSettings?.deskBookingAllowed == true }
    return permitted to preferences.isAiBookingEnabled()
}

companion object {
    @JvmField
    val PREFS_MAPPER = SettingsFlagsMapper()
}

}
