package app.cells

import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.ProgressBinding
import app.model.SampleData
import app.utils.setDisabled

class StatusViewHolder(override val viewBinding: ProgressBinding, val listener: BookingErrorHandler2?) : BaseViewHolder(viewBinding.root),
    StatusViewModel {

    init {
        viewBinding.statusModel = this
    }

    override fun bindData(data: CellItem) {
        // Throws ClassCastException unless the item is a CellColleagueSchedule.
        val cellBooking = data as CellColleagueSchedule
        val context = viewBinding.root.context
        cellBooking.context = context
        viewBinding.itemModel = cellBooking

        // Only a row that is not highlighted and equals SampleData.emptyDeskBooking is disabled.
        // Any other row is enabled again, since a recycled holder may have been disabled.
        if (!cellBooking.highlighted && cellBooking.booking == SampleData.emptyDeskBooking) {
            viewBinding.root.setDisabled()
        } else {
            viewBinding.root.isEnabled = true
        }

    }

}
