/*
 * Stores the available room attributes and a preset set of them as an immutable PopupViewState;
 * equality and hashing cover both values, and changing the preset means copying through the
 * wither.
 */
package app.ui.state

import app.model.SearchableAttribute
import app.ui.popup.PopupViewState

class RoomAttributesSelector(val attributes: Collection<SearchableAttribute>, val initialPreset: Set<SearchableAttribute>): PopupViewState(){
    /**
     * Shares the existing attributes reference and swaps in the new preset, so the original
     * instance keeps its old preset.
     */
    fun withInitialPreset(initialPreset:Set<SearchableAttribute>) = RoomAttributesSelector(this.attributes, initialPreset)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomAttributesSelector) return false
        if (attributes != other.attributes) return false
        // Set equality ignores order, so presets with the same members match however they were
        // built.
        if (initialPreset != other.initialPreset) return false
        return true
    }

    override fun hashCode(): Int {
        var result = attributes.hashCode()
        result = 31 * result + (initialPreset.hashCode())
        return result
    }

    override fun toString(): String {
        return "RoomAttributesSelector(attributes=$attributes, initialPreset=$initialPreset)"
    }
}
