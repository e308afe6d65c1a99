package app.search

import com.google.common.base.Optional
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair
import app.model.Preferences
import app.prefs.AppPreferences

/**
 * Pairs the captured settings with a value derived from the preferences' apiVersion. All three
 * type codes build the same pair.
 */
class SettingsPairFunction(val settings: Optional<*>,
    val type: Int
) : Function<Any, Any> {

    override fun apply(preferences: Any): Any {
        return when (type) {
            0 -> toSettingsPair(preferences as Preferences)
            1 -> toSettingsPair(preferences as Preferences)
            else -> toSettingsPair(preferences as Preferences)
        }
    }

    fun toSettingsPair(prefs: Preferences): Pair<Optional<*>, *> {
        return when (type) {
            // The preferences must be AppPreferences, or the cast throws a ClassCastException.
            0 -> Pair(settings, com.bumptech.glide.c_2.b((prefs as AppPreferences).apiVersion).d)
            1 -> Pair(settings, com.bumptech.glide.c_2.b((prefs as AppPreferences).apiVersion).d)
            else -> Pair(settings, com.bumptech.glide.c_2.b((prefs as AppPreferences).apiVersion).d)
        }
    }
}
