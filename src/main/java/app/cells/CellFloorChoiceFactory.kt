package app.cells

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.AbstractIconTextBinding
import app.listeners.choice.ChoiceListener

/**
 * Builds floor choice holders. The callback reaches the holder only if it is a
 * ChoiceListener. Any other type, or null, leaves the holder's listener null.
 */
object CellFloorChoiceFactory : ViewHolderFactory {

    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(recycleView.context)
        // Not attached to the parent; RecyclerView adds the view itself.
        val binding = DataBindingUtil.inflate<AbstractIconTextBinding>(inflater, R.layout.cell_floor_selection, recycleView, false)
        return CellFloorChoiceViewHolder(binding, callback as? ChoiceListener)
    }

}
