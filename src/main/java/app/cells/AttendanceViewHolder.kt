/*
 * Binds an AttributeChoiceViewModel into a check item row and sets its accessibility texts. The
 * holder registers itself as the binding's click handler once, at construction. Each bindData call
 * swaps in the new model, then derives the click label and the on/off state description from the
 * model's selected value.
 */
package app.cells

import app.R
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.CheckItemBindingBase
import app.listeners.choice.ChoiceListener
import app.ui.setDescription
import utils.FragmentUtils

class AttendanceViewHolder(
    val viewBinding: CheckItemBindingBase,
    val listener: ChoiceListener?
) : BaseViewHolder(viewBinding.root), ClickAction {
    init {
        viewBinding.mClickHandler = this
    }

    override fun bindData(data: CellItem) {
        // The cast throws if the adapter passes any other CellItem, so this holder must only
        // receive choice models.
        val model = data as AttributeChoiceViewModel
        val cx = viewBinding.root.context
        viewBinding.mViewModel = model

        // The spoken label names the choice's display name, using the selected wording when true and
        // the add wording for any other value.
        val checkString =
            when (model.selected) {
                true -> viewBinding.root.context.getString(R.string.all_selected_label, model.choice.displayName)
                else -> viewBinding.root.context.getString(R.string.all_button_add, model.choice.displayName)
            }

        FragmentUtils.setClickLabel(viewBinding.root, checkString)

        // Only a selected value of true reads as on; false or any other value reads as off, the
        // same split used for the click label.
        val buttonStateDescription = when (model.selected) {
            true -> viewBinding.root.context.getString(R.string.all_on_label)
            else -> viewBinding.root.context.getString(R.string.all_off_label)
        }

        viewBinding.root.setDescription(buttonStateDescription)
    }
}
