/*
 * Inflates cell_calendar_all_day as an IconTextBinding2 and wraps it in a DayCellViewHolder. The
 * callback reaches the holder only when it is a CalendarSlotHandler; any other callback, or null,
 * gives the holder a null callback.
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
import app.databinding.IconTextBinding2
import com.ixrania.deskbooking.application.main.CalendarSlotHandler

object CellWeekAllDayFactory : ViewHolderFactory {

    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(recycleView.context)
        val binding = DataBindingUtil.inflate<IconTextBinding2>(inflater, R.layout.cell_calendar_all_day, recycleView, false)
        return DayCellViewHolder(binding, callback as? CalendarSlotHandler)
    }

}
