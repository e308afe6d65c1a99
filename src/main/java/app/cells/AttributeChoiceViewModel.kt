/*
 * Holds one SearchableAttribute and its selected flag as a list cell bound to
 * cell_attribute_choice. Both equals and hashCode use exactly choice and selected, so two cells
 * match only when both agree.
 */
package app.cells

import androidx.databinding.BaseObservable
import app.R
import app.model.SearchableAttribute
import app.cells.base.CellItem

class AttributeChoiceViewModel : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_attribute_choice

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AttributeChoiceViewModel

        if (choice != other.choice) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = choice.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    /**
     * Must be assigned, directly or through attribute, before equals, hashCode or binding read it,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var choice: SearchableAttribute

    /** The choice, under the name the attribute dialog sets it by. */
    var attribute: SearchableAttribute
        get() = choice
        set(value) { choice = value }
    var selected: Boolean = false
}
