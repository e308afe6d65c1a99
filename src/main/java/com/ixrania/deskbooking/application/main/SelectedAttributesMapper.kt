/*
 * Works out which attributes remain after a clear event by removing the event's profile attributes
 * from the popup's initial preset. For example, preset {A, B, C} minus {B} gives {A, C}. The
 * screen state must be Options; a null or different state throws on the cast.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.AttributesSelector
import app.ui.state.OnClearSelectedAttributes
import app.ui.state.Options
import app.ui.state.ScreenState
import app.ui.state.NorteVexAttributesSelector
import io.reactivex.rxjava3.functions.Function

object SelectedAttributesMapper :
    Function<Pair<ScreenState?, OnClearSelectedAttributes>, MainEvent> {

    override fun apply(
        t: Pair<ScreenState?, OnClearSelectedAttributes>,
    ): MainEvent {
        val state = t.first
        val event = t.second
        return when (val options = (state as Options).popupViewState) {
            is AttributesSelector -> {
                // toMutableSet makes a copy, so the preset itself is never changed.
                val filtered = options.initialPreset.toMutableSet()
                filtered.removeAll(event.profileSections.attributes)

                // Only an AttributesSelector popup yields OnClearSectionAttributes.
                OnClearSectionAttributes(filtered)
            }

            is NorteVexAttributesSelector -> {
                val filtered = options.initialPreset.toMutableSet()
                filtered.removeAll(event.profileSections.attributes)

                OnClearNorteVexAttributes(filtered)
            }

            else -> {
                // Any other popup clears to an empty set.
                OnClearNorteVexAttributes(emptySet())
            }
        }
    }
}
