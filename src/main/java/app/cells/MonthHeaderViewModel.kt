/*
 * Month header row model identified only by its LocalDate. Equality and hash use the full date, so
 * headers built from the first and second day of the same month compare unequal, and objects of
 * any other class never compare equal.
 */
package app.cells

import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import org.threeten.bp.LocalDate

class MonthHeaderViewModel(val date: LocalDate) : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.list_item
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val model = other as MonthHeaderViewModel
        if (date != model.date) {
            return false
        }
        return true
    }
    override fun hashCode() = date.hashCode()
}
