/*
 * Builds a plain-row DayCellViewHolder from a text row layout; the callback argument is ignored,
 * and that kind of holder binds no item data.
 */
package app.booking.model

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.ItemRowTextBinding

object OptionCellFactory : ViewHolderFactory {

    override fun createViewHolder(recycleView: RecyclerView, bookingListener: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(recycleView.context)
        val binding = ItemRowTextBinding.inflate(inflater, recycleView, false)
        return DayCellViewHolder(binding)
    }

}
