/*
 * Weekday header row model whose identity is only its starting DayOfWeek. Equality and hash both
 * use that one value, so two headers starting on MONDAY compare equal, while one starting on
 * SUNDAY does not.
 */
package app.cells

import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import org.threeten.bp.DayOfWeek

class WeekDaysHeaderViewModel(val startDayOfWeek: DayOfWeek) : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.header_item_select_start
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val model = other as WeekDaysHeaderViewModel
        return startDayOfWeek == model.startDayOfWeek
    }
    override fun hashCode() = startDayOfWeek.hashCode()
}
