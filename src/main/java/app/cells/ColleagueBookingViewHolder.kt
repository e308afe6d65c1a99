/*
 * Binds a ColleagueBookingViewModel into a ThreeLabelBinding and, when a click listener exists,
 * queues a SwitchRunnable on the cell's root view after each bind.
 */
package app.cells

import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.colleague.BookingClickListener
import app.databinding.ThreeLabelBinding
import app.handlers.SwitchRunnable

class ColleagueBookingViewHolder(
        val binding: ThreeLabelBinding,
        val listener: BookingClickListener?
) : BaseViewHolder(binding.root), BookingState {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        binding.also {
            // Exposes the holder itself to the layout's binding expressions as holder.
            it.holder = this
        }
    }

    override fun bindData(item: CellItem) {
        (item as ColleagueBookingViewModel).also { it.context = binding.root.context }
                .also(binding::setModel)
                .run {
                    listener?.let {
                        // Posting defers the runnable to the view's message queue, so it runs
                        // after bindData returns; with a null listener nothing is posted.
                        binding.root.post(
                            SwitchRunnable(11, it, this)
                        )
                    }
                }
    }
}
