/*
 * Describes one desk row for cell_checkable: the desk, whether it is selected, and its list
 * position.
 */
package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.model.Desk
import app.cells.base.CellItem

class ReserveDeskViewModel(
    val desk: Desk,
    val selected: Boolean,
    val position: Int
) : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_checkable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReserveDeskViewModel

        // position is not compared, but context is. A model already given a context by
        // ReserveDeskViewHolder.bindData is therefore unequal to an otherwise identical one whose
        // context is still null.
        if (desk != other.desk) return false
        if (selected != other.selected) return false
        if (context != other.context) return false

        return true
    }

    override fun hashCode(): Int {
        var result = desk.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + (context?.hashCode() ?: 0)
        return result
    }
    var context: Context? = null

}
