/*
 * Adds or removes one room attribute from the popup's initial preset, depending on the event's
 * isSelected flag, and wraps the result in SelectedRoomAttributes. The state must be Options whose
 * popupViewState is a RoomAttributesSelector, or a cast throws.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.OnRoomAttributeSelected
import app.ui.state.Options
import app.ui.state.RoomAttributesSelector
import app.ui.state.ScreenState

object ToggleRoomAttributeFunction : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val (state, event) = t as Pair<ScreenState?, OnRoomAttributeSelected>
        val current = (state as Options).popupViewState
        // toMutableSet copies, so initialPreset itself is not changed; adding an attribute already
        // present or removing an absent one leaves the set as it was.
        val selectedRoomAttributes = (current as RoomAttributesSelector).initialPreset.toMutableSet()
        if (event.isSelected) {
            selectedRoomAttributes.add(event.searchableAttributes)
        } else {
            selectedRoomAttributes.remove(event.searchableAttributes)
        }
        return SelectedRoomAttributes(selectedRoomAttributes.toSet())
    }
}
