/*
 * Binds a BookingReplacement to a service row, gives the item this row's context, and hooks title
 * and count clicks to ActionClickListener. That listener reads model when the row is tapped, so
 * model must be set before any handler can fire.
 */
package app.booking.model

import android.view.View
import app.R
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.ItemServiceBinding
import utils.FragmentUtils

class ActionCellViewHolder(private val binding: ItemServiceBinding, val listener: ActionCellListener?) :
    BaseViewHolder(binding.root), DateChangeListener {

    var model: BookingReplacement? = null

    override fun bindData(item: CellItem) {
        // The old item loses its context first, so a recycled row never leaves it holding this
        // row's context; items of other types are then ignored.
        model?.context = null
        if (item !is BookingReplacement) return
        item.context = binding.root.context
        model = item

        binding.setModel(item)
        binding.setListener(this)

        item.booking.apply {
            binding.titleView.text = item.title
            // Inside apply, this refers to the booking, so the holder has to be named explicitly.
            binding.titleView.setOnClickListener(ActionClickListener(this@ActionCellViewHolder, 0))
            if (item.dateSelectable) {
                binding.countView.setOnClickListener(ActionClickListener(this@ActionCellViewHolder, 1))
            } else {
                // Clearing the handler stops a recycled row from keeping a date action when the
                // item's date cannot be changed.
                binding.countView.setOnClickListener(null)
            }
        }

        binding.iconView.visibility = View.GONE

        // Descriptions are set only when accessibility is on; otherwise the row keeps whatever
        // descriptions it had before.
        binding.root.context?.let { context ->
            if (FragmentUtils.isAccessibilityEnabled(context)) {
                val text = context.getString(
                    R.string.accessibility_booking_option_variant_voiceover,
                    item.booking.timeToUtc,
                    item.displayTitle(),
                    item.dateLabel()
                )
                binding.root.setContentDescription(text)
                binding.titleView.setContentDescription(
                    context.getString(
                        R.string.accessibility_booking_option_variant,
                        item.booking.timeToUtc
                    )
                )
            }
        }
    }

}
