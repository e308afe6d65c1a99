/*
 * Binds a floor choice cell to its layout and registers itself as the layout's action handler.
 */
package app.cells

import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.AbstractIconTextBinding
import app.listeners.choice.ChoiceListener

class CellFloorChoiceViewHolder(val viewBinding: AbstractIconTextBinding, val listener: ChoiceListener?) : BaseViewHolder(viewBinding.root), ActionHandler {
    init {
        // Set once here, so layout events reach this holder for every item it later binds.
        viewBinding.handler = this
    }

    override fun bindData(data: CellItem) {
        // Any item other than a CellFloorChoice throws ClassCastException here.
        val cell = data as CellFloorChoice
        viewBinding.root.context
        viewBinding.model = cell
    }

}
