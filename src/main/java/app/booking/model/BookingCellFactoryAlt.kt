/*
 * Builds the same card and holder as BookingCellFactory; only the theme laid over the list's
 * context differs.
 */
package app.booking.model

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.CardBookingContentBinding

object BookingCellFactoryAlt : ViewHolderFactory {

    override fun createViewHolder(recycleView: RecyclerView, bookingListener: CellCallback?): BaseViewHolder {
        // Inflating through this wrapper makes the card resolve its styled attributes from the
        // alternate theme instead of the list's own.
        val context = ContextThemeWrapper(recycleView.context, R.style.Theme_DeskBookingTheme_RecyclerViewItemsAlt_Alt)
        val inflater = LayoutInflater.from(context)
        val binding = CardBookingContentBinding.inflate(inflater, recycleView, false)
        return BookingCellViewHolder(binding, bookingListener as? BookingCellListener)
    }

}
