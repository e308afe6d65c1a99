/*
 * Binds a ReserveDeskViewModel to a desk row. Only when ViewUtils.isTalkbackEnabled reports true
 * does it set the row's screen-reader texts, using the desk name and the selected flag.
 */
package app.cells

import android.view.accessibility.AccessibilityEvent
import app.R
import app.databinding.CheckInItemBinding
import app.desk.floorplan.DeskListHolder
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import androidx.core.view.ViewCompat
import app.databinding.ViewUtils

class ReserveDeskViewHolder(val binding: CheckInItemBinding, val listener: DeskListHolder?) : BaseViewHolder(binding.root), CheckItemModel {
    override fun bindData(data: CellItem) {
        val viewModel = data as ReserveDeskViewModel
        val ctx = binding.root.context
        // The view model keeps this context, and the context takes part in
        // ReserveDeskViewModel.equals and hashCode.
        viewModel.context = ctx

        binding.viewModel = viewModel

        if (ViewUtils.isTalkbackEnabled(ctx)) {

            binding.root.contentDescription = viewModel.desk.name

            // Example: a selected desk gets the remove label as its focus action and the
            // desk-options text as its state description. An unselected desk gets the two book
            // labels.
            val text =
                ctx.getString(
                    if (viewModel.selected) {
                        R.string._common_action_remove
                    } else {
                        R.string.talkback_book_desk_min
                    }
                )

            val buttonText = ctx.getString(
                if (viewModel.selected) {
                    R.string.talkback_desk_options_button
                } else {
                    R.string.talkback_desk_book_action
                }
            )

            ViewUtils.setFocusErase(binding.root, text)
            ViewCompat.setStateDescription(binding.root, buttonText)

            // Rows at position 0 skip the event. Later rows send a focused event to the screen
            // reader after one second, posted on the row view so it runs on the main thread.
            if (viewModel.position > 0) {
                binding.root.postDelayed({
                    ViewUtils.sendTalkbackAccessibilityEvent(
                        ctx,
                        binding.root,
                        AccessibilityEvent.TYPE_VIEW_FOCUSED
                    )
                }, 1000)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Binds the holder to the layout as holder once, at creation, so bindData only has to swap the
     * view model.
     */
    init {
        binding.holder = this
    }
}
