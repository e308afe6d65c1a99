/*
 * Binds a MemberExpandedViewModel after giving it the root's context, which its theme getter
 * needs, and uses the model's display name as the row's content description.
 */
package app.cells

import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.TextPairDialogBinding

class MemberExpandedViewHolder(private val viewBinding: TextPairDialogBinding) : BaseViewHolder(viewBinding.root) {
    override fun bindData(data: CellItem) {
        val model = data as MemberExpandedViewModel
        model.context = viewBinding.root.context
        viewBinding.viewModel = model
        viewBinding.root.contentDescription = model.displayName
    }
}
