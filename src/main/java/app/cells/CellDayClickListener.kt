/*
 * Handles a tap on one half of a day cell: index 0 acts on the morning half and any other index on
 * the afternoon half. The holder's binding must be an ItemDetailBinding, and nothing happens while
 * its view state is null. With a callback, the half is booked through it, and a pinned day then
 * also runs the view state's own click listener. With no callback, only that listener runs.
 */
package app.cells

import android.view.View
import app.booking.model.DayCellViewHolder
import app.databinding.ItemDetailBinding
import com.ixrania.deskbooking.application.main.CalendarSlotHandler

class CellDayClickListener(val holder: DayCellViewHolder, val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(index) {
            0 -> {
                // The cast throws ClassCastException if the holder was built with any other
                // binding type.
                val binding: ItemDetailBinding = holder.binding as ItemDetailBinding
                val viewModel = binding.viewState
                if (viewModel != null) {
                    val callback = holder.callback
                    // A non-null callback is cast to CalendarSlotHandler below, so a callback of
                    // any other type throws ClassCastException.
                    if (callback != null) {
                        val listener = viewModel.amClickListener
                        // The booking call comes first, so bookMorning receives amSelected as it
                        // stood before the listener runs; an unpinned day skips the listener
                        // entirely.
                        if (viewModel.pinned) {
                            (callback as CalendarSlotHandler).bookMorning(viewModel.date, viewModel.amSelected)
                            listener.onClick(v)
                        } else {
                            (callback as CalendarSlotHandler).bookMorning(viewModel.date, viewModel.amSelected)
                        }
                    } else {
                        viewModel.amClickListener.onClick(v)
                    }
                }
            }
            else -> {
                // Mirrors the morning branch with pmClickListener, bookEvening and pmSelected;
                // index 1, or any other non-zero value, lands here.
                val binding: ItemDetailBinding = holder.binding as ItemDetailBinding
                val viewModel = binding.viewState
                if (viewModel != null) {
                    val callback = holder.callback
                    if (callback != null) {
                        val listener = viewModel.pmClickListener
                        if (viewModel.pinned) {
                            (callback as CalendarSlotHandler).bookEvening(viewModel.date, viewModel.pmSelected)
                            listener.onClick(v)
                        } else {
                            (callback as CalendarSlotHandler).bookEvening(viewModel.date, viewModel.pmSelected)
                        }
                    } else {
                        viewModel.pmClickListener.onClick(v)
                    }
                }
            }
        }
    }

}
