/*
 * Inflates cell_line as a ViewBackgroundBinding and wraps it in a plain CellViewHolder, ignoring
 * the callback.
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
import app.databinding.ViewBackgroundBinding

object CellLineFactory : ViewHolderFactory {

    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(recycleView.context)
        // attachToParent is false because RecyclerView attaches holder views itself.
        val binding = DataBindingUtil.inflate<ViewBackgroundBinding>(inflater, R.layout.cell_line, recycleView, false)
        return CellViewHolder(binding)
    }

}
