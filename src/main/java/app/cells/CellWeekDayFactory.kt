/*
 * Inflates cell_calendar_day as an ItemDetailBinding and wraps it in a DayCellViewHolder.
 */
package app.cells

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.booking.model.DayCellViewHolder
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.ItemDetailBinding

object CellWeekDayFactory : ViewHolderFactory {

    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(recycleView.context)
        val binding = DataBindingUtil.inflate<ItemDetailBinding>(inflater, R.layout.cell_calendar_day, recycleView, false)
        // The callback is passed on only when it is a CalendarDateListener; any other type, or
        // null, leaves the holder without one.
        return DayCellViewHolder(binding, callback as? CalendarDateListener)
    }

}
