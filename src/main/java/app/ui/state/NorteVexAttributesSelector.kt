/*
 * Stores the available attribute collection and a preset set of them as an immutable
 * PopupViewState; equality and hashing cover both, and a new preset is applied by copying through
 * the wither.
 */
package app.ui.state

import app.model.SearchableAttributes
import app.ui.popup.PopupViewState

class NorteVexAttributesSelector(val attributes: Collection<SearchableAttributes>, val initialPreset: Set<SearchableAttributes>): PopupViewState(){
    /**
     * Keeps the same attributes reference and replaces only the preset, leaving this instance
     * unchanged.
     */
    fun withInitialPreset(initialPreset:Set<SearchableAttributes>) = NorteVexAttributesSelector(this.attributes, initialPreset)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NorteVexAttributesSelector) return false
        if (attributes != other.attributes) return false
        // Set equality is by contents, so presets holding the same attributes match regardless of
        // insertion order.
        if (initialPreset != other.initialPreset) return false
        return true
    }

    override fun hashCode(): Int {
        var result = attributes.hashCode()
        result = 31 * result + (initialPreset.hashCode())
        return result
    }

    override fun toString(): String {
        return "NorteVexAttributesSelector(attributes=$attributes, initialPreset=$initialPreset)"
    }
}
