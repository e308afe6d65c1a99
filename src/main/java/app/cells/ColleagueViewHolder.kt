/*
 * Binds a ColleagueViewModel into a TwoTextBinding, giving the model the cell's Context before
 * handing it to the binding.
 */
package app.cells

import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.TwoTextBinding

class ColleagueViewHolder(
    val binding: TwoTextBinding,
    val state: PullToRefreshViewState?
) : BaseViewHolder(binding.root), ItemActionModel {

    init {
        binding.also {
            // Makes the holder available to the layout as its actionModel.
            it.actionModel = this
        }
    }

    override fun bindData(item: CellItem) {
        (item as ColleagueViewModel)
            .also { it.context = binding.root.context }
            .also(binding::setModel)
    }
}
