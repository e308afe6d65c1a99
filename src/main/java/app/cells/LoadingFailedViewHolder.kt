/*
 * Binds a LoadingFailedViewModel into the loader row. The holder registers itself as the binding's
 * item model once, and each bind gives the model the root's context before setting it on the
 * binding.
 */
package app.cells

import android.content.Context
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.LoaderBinding

class LoadingFailedViewHolder(
    private val viewBinding: LoaderBinding,
    val listener: DefaultBookingEffects?,
    context: Context
) : BaseViewHolder(viewBinding.root), ItemModel {
    init {
        viewBinding.itemModel = this
    }

    override fun bindData(data: CellItem) {
        val model = data as LoadingFailedViewModel
        model.context = viewBinding.root.context
        viewBinding.viewModel = model
    }
}
