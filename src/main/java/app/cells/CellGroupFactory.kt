/*
 * Inflates the cell_group layout and wraps it in a plain CellViewHolder; the callback argument is
 * ignored.
 */
package app.cells

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.booking.model.CellViewHolder
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.AbstractTextBinding

object CellGroupFactory : ViewHolderFactory {

    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(recycleView.context)
        // attachToParent is false because RecyclerView attaches each holder's view itself.
        val binding = DataBindingUtil.inflate<AbstractTextBinding>(inflater, R.layout.cell_group, recycleView, false)
        return CellViewHolder(binding)
    }

}
