/*
 * Creates ColleagueBookingViewHolder cells from a ThreeLabelBinding that takes the RecyclerView as
 * parent for layout params but leaves attaching to the RecyclerView.
 */
package app.cells

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.colleague.BookingClickListener
import app.databinding.ThreeLabelBinding

object ColleagueBookingCellFactory : ViewHolderFactory {
    override fun createViewHolder(parent: RecyclerView, listener: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ThreeLabelBinding.inflate(inflater, parent, false)
        // A callback of any type other than BookingClickListener reaches the holder as null.
        return ColleagueBookingViewHolder(binding, listener as? BookingClickListener)
    }
}
