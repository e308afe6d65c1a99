/*
 * Inflates a booking card under the main-container theme and pairs it with a
 * BookingCellViewHolder.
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

object BookingCellFactory : ViewHolderFactory {

    override fun createViewHolder(recycleView: RecyclerView, bookingListener: CellCallback?): BaseViewHolder {
        // Wrapping the list's context applies this theme only to views inflated through this
        // inflater.
        val context = ContextThemeWrapper(recycleView.context, R.style.Theme_DeskBookingTheme_MainContainer)
        val inflater = LayoutInflater.from(context)
        val binding = CardBookingContentBinding.inflate(inflater, recycleView, false)
        // Callbacks that are not a BookingCellListener become null, so the card has no listener.
        return BookingCellViewHolder(binding, bookingListener as? BookingCellListener)
    }

}
