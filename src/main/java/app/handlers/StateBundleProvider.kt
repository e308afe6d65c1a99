/*
 * Supplies a Bundle to a SavedStateRegistry, with kind chosen by the public constructor used. The
 * registry constructor registers itself under the androidx.savedstate.Restarter key and saves its
 * set's names under classes_to_restore; the activity constructor always returns an empty bundle.
 */
package app.handlers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistry

/**
 * The primary constructor is private, so kind 1 always comes with a set and kind 0 with an
 * activity.
 */
class StateBundleProvider private constructor(val kind: Int, val state: Any): SavedStateRegistry.SavedStateProvider {

    constructor(registry: SavedStateRegistry) : this(1, mutableSetOf<String>()) {
        // The registry rejects a second provider under the same key, so only one instance per
        // registry can be built this way.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    constructor(activity: AppCompatActivity) : this(0, activity)

    override fun saveState(): Bundle {
        return when(kind) {
            0 -> Bundle().apply {
                // The delegate is fetched but writes nothing into the bundle
                (state as AppCompatActivity).delegate
            }

            else -> Bundle().apply {
                // The set is copied into a new list, so later changes to it leave an already
                // returned bundle unchanged.
                putStringArrayList("classes_to_restore", ArrayList(state as Set<String>))
            }
        }
    }
}
