/*
 * Binds a SectionViewModel to a two-line row and gives its cleartext view a focus action label
 * built from the section's title.
 */
package app.cells

import app.R
import app.databinding.TwoLineBinding
import app.listeners.choice.ChoiceListener
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.ViewUtils

class SectionViewHolder(val binding: TwoLineBinding, val listener: ChoiceListener?) : BaseViewHolder(binding.root), TimeSlotState {

    override fun bindData(data: CellItem) {
        val viewModel = data as SectionViewModel
        val ctx = binding.root.context
        binding.viewModel = viewModel

        ViewUtils.setFocusErase(
            binding.cleartext,
            binding.cleartext.context.getString(R.string.talkback_back_to_list_template, viewModel.section.title)
        )

    }

    /**
     * Registers the holder as the layout's handler once, at creation, so bindData only has to swap
     * the view model.
     */
    init {
        binding.handler = this
    }
}
