/*
 * Wraps an AttributeOptionModel, together with an expanded flag, as a cell for cell_text.
 */
package app.cells

import androidx.databinding.BaseObservable
import app.R
import com.ixrania.deskbooking.application.main.AttributeOptionModel
import app.cells.base.CellItem

class SectionViewModel(val section: AttributeOptionModel, val expanded: Boolean) : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_text

    /**
     * Only section is compared and hashed, so two models that differ only in expanded are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SectionViewModel

        if (section != other.section) return false

        return true
    }

    override fun hashCode(): Int {
        return section.hashCode()
    }

}
