/*
 * Holds a section title message for a list. expanded is fixed at true, so layoutId always returns
 * the expanded id and two cells are equal exactly when their messages match.
 */
package app.booking.model

import app.R
import androidx.databinding.BaseObservable
import app.cells.base.CellItem

class SectionCell(val message: String) : BaseObservable(), CellItem {

    val expanded: Boolean = true

    override val layoutId: Int
        get() {
            return if (expanded) {
                R.id.title_item_expanded
            } else {
                R.id.title_item_collapsed
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SectionCell

        return message == other.message && expanded == other.expanded
    }

    override fun hashCode(): Int {
        // Adds 1 for expanded, matching the two fields equals compares.
        return message.hashCode() * 31 + (if (expanded) 1 else 0)
    }
}
