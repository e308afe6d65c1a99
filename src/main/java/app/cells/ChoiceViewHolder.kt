/*
 * Binds a ChoiceViewModel to an option row and sets two accessibility texts, both picked by the
 * selected flag: a state description naming the choice's label, and a focus action label.
 */
package app.cells

import app.R
import app.databinding.OptionRowBinding
import app.listeners.choice.ChoiceListener
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import androidx.core.view.ViewCompat
import app.databinding.ViewUtils

class ChoiceViewHolder(val viewBinding: OptionRowBinding, val listener: ChoiceListener?) : BaseViewHolder(viewBinding.root), OptionHandler {
    override fun bindData(data: CellItem) {
        val viewModel = data as ChoiceViewModel
        val ctx = viewBinding.root.context
        viewBinding.viewModel = viewModel

        // Example: a selected choice labelled Lab gets the remove template filled with Lab, and an
        // unselected one gets the select template instead.
        val talkbackTitle = if (viewModel.selected) {
            ctx.getString(R.string._common_remove_label_template, viewModel.choice.label)

        } else {
            ctx.getString(R.string._common_action_select_label_template, viewModel.choice.label)
        }
        ViewCompat.setStateDescription(viewBinding.root, talkbackTitle)

        val text = if (viewModel.selected) {
            ctx.getString(R.string._common_action_remove)
        } else {
            ctx.getString(R.string.talkback_book_desk_min)
        }
        ViewUtils.setFocusErase(viewBinding.root, text)

    }

    /**
     * Registers the holder as the row's itemModel once, at creation, so bindData only has to swap
     * the view model.
     */
    init {
        viewBinding.itemModel = this
    }
}
