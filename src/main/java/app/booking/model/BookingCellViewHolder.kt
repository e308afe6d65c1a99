/*
 * Binds a BookingCellModel to a booking card and gives the card a spoken summary of the booking.
 */
package app.booking.model

import app.R
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.CardBookingContentBinding
import utils.FragmentUtils

class BookingCellViewHolder(private val binding: CardBookingContentBinding, val listener: BookingCellListener?) : BaseViewHolder(binding.root), DeskState {

    var model: BookingCellModel? = null


    override fun bindData(item: CellItem) {
        model?.context = null
        // The item must be a BookingCellModel; this cast throws for anything else.
        item as BookingCellModel
        // Context is set before the description is built because getTime and getDurationText
        // return empty text without it.
        item.context = binding.root.context
        binding.setModel(item)
        binding.setListener(this)
        model = item
        val context = binding.root.context

        val text = context.getString(
            R.string.item_booking_description,
            item.booking.meetingTitle,
            item.getTime(),
            item.getDurationText(),
            item.booking.roomName,
            item.booking.locationName
        )
        val value = context.getString(R.string.booking_open)
        binding.root.setContentDescription(text)
        FragmentUtils.setAccessibilityLabel(binding.root, value)
    }

}
