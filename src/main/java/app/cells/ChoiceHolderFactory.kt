/*
 * Creates ChoiceViewHolder instances by inflating cell_selection_choice into an OptionRowBinding
 * that is not attached to the RecyclerView.
 */
package app.cells

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.OptionRowBinding
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.listeners.choice.ChoiceListener

object ChoiceHolderFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(recycleView.context)
        val binding = DataBindingUtil.inflate<OptionRowBinding>(
                inflater,
                R.layout.cell_selection_choice,
                recycleView,
                false)
        // A callback that is not a ChoiceListener, or a null one, yields a holder with a null
        // listener instead of an exception.
        return ChoiceViewHolder(binding, callback as? ChoiceListener)
    }

}
