/*
 * Creates BookingRtoViewHolder instances for the booking list by inflating cell_booking_rto
 * through data binding and handing the holder the list callback.
 */
package app.cells

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.DetailScreenBinding2
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import com.ixrania.deskbooking.application.main.BookingsListRouter

/**
 * Inflates cell_booking_rto without attaching it to the parent, because RecyclerView attaches it
 * itself.
 */
object BookingRtoHolderFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(recycleView.context)
        val binding = DataBindingUtil.inflate<DetailScreenBinding2>(
                inflater,
                R.layout.cell_booking_rto,
                recycleView,
                false
        )
        // The safe cast turns a callback that is not a BookingsListRouter, or a null one, into a
        // null listener rather than throwing.
        return BookingRtoViewHolder(binding, callback as? BookingsListRouter)
    }

}
