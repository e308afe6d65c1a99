/*
 * Turns one attribute toggle on the search options screen into an event that holds the new
 * attribute selection. It starts from the open popup's initial preset, applies the toggle and
 * wraps the result in an event type that matches the popup kind.
 */
package com.ixrania.deskbooking.application.main

import app.model.SearchableAttributes
import app.ui.state.AttributesSelector
import app.ui.state.OnAttributesSelected
import com.ixrania.deskbooking.presenter.SearchWSViewState
import app.ui.state.NorteVexAttributesSelector
import io.reactivex.rxjava3.functions.Function

object SelectedSlotsReducer : Function<Pair<SearchWSViewState, OnAttributesSelected>, MainEvent> {
    override fun apply(input: Pair<SearchWSViewState, OnAttributesSelected>): MainEvent {
        //returns event to update screen state, with different actions for different popup
        val screen = input.first as SearchWSViewState.Options
        val preset: MutableSet<SearchableAttributes>
        val action = input.second
        val attribute = action.searchableAttribute
        val isChecked = action.selected
        val popup = screen.popupViewState
        return if (popup is AttributesSelector) {
            // Each toggle starts again from initialPreset rather than from the result of an
            // earlier toggle. The result is therefore that preset plus this single change.
            preset = popup.initialPreset.toMutableSet()
            if (isChecked) {
                if (attribute.fieldType == 4) {
                    preset.add(attribute)
                } else {
                    // Attributes of field type 4 simply accumulate. Any other type replaces
                    // earlier picks in the same profile section. For example, with A set in
                    // section 3, checking B in section 3 leaves B and no A.
                    val s = preset.filter {
                        it.profileSectionId == attribute.profileSectionId
                    }.toSet()
                    preset.removeAll(s)
                    preset.add(attribute)
                }
            } else {
                preset.remove(attribute)
            }
            SelectedAttributes(preset)
        } else if (popup is NorteVexAttributesSelector) {
            preset = popup.initialPreset.toMutableSet()
            if (isChecked) {
                if (attribute.fieldType == 4) {
                    preset.add(attribute)
                } else {
                    val s = preset.filter {
                        it.profileSectionId == attribute.profileSectionId
                    }.toSet()
                    preset.removeAll(s)
                    preset.add(attribute)
                }
            } else {
                preset.remove(attribute)
            }
            SelectedNorteVexAttributes(preset)
        } else {
            // Any other popup yields an empty selection.
            SelectedAttributes(setOf())
        }
    }
}
