/*
 * Inflates a service row for the RecyclerView without attaching it, and wraps it in an
 * ActionCellViewHolder.
 */
package app.booking.model

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.ItemServiceBinding

object ActionCellFactory : ViewHolderFactory {

    override fun createViewHolder(recycleView: RecyclerView, bookingListener: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(recycleView.context)
        val binding = ItemServiceBinding.inflate(inflater, recycleView, false)
        // A callback of any other type becomes null here, so clicks on the row reach no listener.
        return ActionCellViewHolder(binding, bookingListener as? ActionCellListener)
    }

}
