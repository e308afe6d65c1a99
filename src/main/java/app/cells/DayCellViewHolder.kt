/*
 * Binds a NotInOfficeViewModel into an image button day cell and writes date-based accessibility
 * texts. The holder registers itself as the binding's item model once. Each bind gives the model
 * the root's context, compares the incoming attendance with the one still bound, and then swaps
 * the model. Last, it sets the root's content description and the title's description.
 */
package app.cells

import app.R
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.ImageButtonBinding
import app.handlers.SwitchRunnable
import app.ui.isAccessibilityEnabled
import app.ui.setDescription
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DayCellViewHolder(
    val viewBinding: ImageButtonBinding,
    val listener: BookingListNavigator?
) : BaseViewHolder(viewBinding.root), BookingListState {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        viewBinding.itemModel = this
    }

    override fun bindData(data: CellItem) {
        val model = data as NotInOfficeViewModel
        model.context = viewBinding.root.context
        // This is read before the model is replaced below. A fresh holder has no bound model, so
        // the retransition check is skipped.
        val previous = viewBinding.viewModel?.attendance
        if (previous != null) {
            val context = viewBinding.root.context
            // This is true only when accessibility is enabled and the same start time now carries
            // different attendance, meaning the cell was rebound to the same day with changed
            // data.
            val needsRetransition =
                (context.isAccessibilityEnabled() && previous.startDateTime == model.attendance.startDateTime && previous != model.attendance)
            if (needsRetransition) {
                viewBinding.titleView.postDelayed(SwitchRunnable(12, this, model), 200L)
            }
        }
        viewBinding.viewModel = model
        // The pattern gives an abbreviated weekday, day number and abbreviated month in the device
        // locale and time zone; a new formatter is built on every bind.
        val dateFormat: DateFormat = SimpleDateFormat("EEE d MMM", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getDefault()
        viewBinding.root.contentDescription =
            viewBinding.titleView.context.getString(
                R.string.home_some_day_available,
                dateFormat.format(model.attendance.startDateTime)
            )

        val accessDesc =
            viewBinding.titleView.context.getString(
                R.string.home_available_label,
                dateFormat.format(model.attendance.startDateTime)
            )
        viewBinding.titleView.setDescription(accessDesc)
    }
}
