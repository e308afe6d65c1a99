/*
 * Binds a MemberViewModel into a text pair row. The holder registers itself as the binding's
 * listener once, and each bind gives the model the root's context and uses the model's description
 * as the content description.
 */
package app.cells

import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.TextPairBinding

class MemberViewHolder(
    private val viewBinding: TextPairBinding,
    private val presenter: AndroidDeskBookingsPresenter?
) : BaseViewHolder(viewBinding.root), BookingState {
    init {
        viewBinding.listener = this
    }

    override fun bindData(data: CellItem) {
        val model = data as MemberViewModel
        model.context = viewBinding.root.context
        viewBinding.viewModel = model
        viewBinding.root.contentDescription = model.description
    }
}
