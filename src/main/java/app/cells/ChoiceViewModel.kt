/*
 * Holds one SearchableAttributes value and its selected flag as a list cell bound to cell_option.
 * Both equals and hashCode use exactly choice and selected.
 */
package app.cells

import androidx.databinding.BaseObservable
import app.R
import app.model.SearchableAttributes
import app.cells.base.CellItem

class ChoiceViewModel : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_option

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChoiceViewModel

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
    lateinit var choice: SearchableAttributes

    /** The choice, under the name the attribute dialog sets it by. */
    var attribute: SearchableAttributes
        get() = choice
        set(value) { choice = value }
    var selected: Boolean = false
}
