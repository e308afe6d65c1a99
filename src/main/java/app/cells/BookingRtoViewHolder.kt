/*
 * Binds a BookingRtoViewModel to a DetailScreenBinding2 row and builds the row's accessibility
 * text. The view model first receives the row's context. The row's content description is then
 * filled from the booking's type, desk name and location, and a focus action label is set through
 * ViewUtils.setFocusErase.
 */
package app.cells

import app.R
import app.databinding.DetailScreenBinding2
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import com.ixrania.deskbooking.application.main.BookingsListRouter
import app.databinding.ViewUtils

class BookingRtoViewHolder(val viewBinding: DetailScreenBinding2, val listener: BookingsListRouter?) : BaseViewHolder(viewBinding.root), BookingEmployee {
    override fun bindData(data: CellItem) {
        // The cast throws ClassCastException if the adapter passes any other CellItem.
        val viewModel = data as BookingRtoViewModel
        viewModel.context = viewBinding.root.context
        viewBinding.viewModel = viewModel

        val availableData = viewBinding.root

        val ctx = availableData.context
        // Branches are chosen by the booking type's declaration order
        val bookingType = when (viewModel.booking.type.ordinal) {
            1 -> ctx.getString(R.string.virtual_booking_title)
            2 -> ctx.getString(R.string.parking_booking_title)
            3 -> ctx.getString(R.string.desk_booking_title)
            else -> ""
        }
        availableData.contentDescription = ctx.getString(R.string.my_book_desk_allocated_to_desc,
                bookingType,
                viewModel.booking.deskName,
                viewModel.booking.locationName
        )
        ViewUtils.setFocusErase(availableData, viewBinding.root.context.getString(R.string.my_book_desk_allocated_to_action))
    }

    /**
     * The holder registers itself as the binding's presenter once, at creation. bindData only swaps
     * the view model.
     */
    init {
        viewBinding.presenter = this
    }
}
