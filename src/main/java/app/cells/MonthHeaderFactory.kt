/*
 * Inflates the list item layout for month header rows and wraps it in a CellViewHolder. The
 * callback argument is ignored, so header rows get no listener.
 */
package app.cells

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.booking.model.CellViewHolder
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.ListItemBinding

object MonthHeaderFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val binding = ListItemBinding.inflate(LayoutInflater.from(recycleView.context), recycleView, false)
        return CellViewHolder(binding)
    }
}
