/*
 * Saves a sort order inside an RxJava chain. It writes the sortBy ordinal under "sort_by" in
 * AppPreferences and returns the same preferences object. Both kind branches do the same thing.
 */
package app.search

import app.model.Preferences
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.functions.Function

class SortByPreferenceUpdater(
    val sortBy: Model.SortBy,
    val kind: Int
) : Function<Any, Any> {


    fun saveSortBy(preferences: Preferences): Preferences {
        // The input must be an AppPreferences, or the cast throws ClassCastException.
        with(preferences as AppPreferences) {
            // Stores the ordinal, so reordering the SortBy constants changes what a saved value
            // means.
            store().editor().putInt("sort_by", this@SortByPreferenceUpdater.sortBy.ordinal)
            // The put above is committed only by this call.
            applyEdits()
            return this
        }
    }

    override fun apply(input: Any): Any {
        when (kind) {
            0 -> {
                val preferences = input as Preferences
                return saveSortBy(preferences)
            }
            else -> {
                val preferences = input as Preferences
                return saveSortBy(preferences)
            }
        }
    }
}
