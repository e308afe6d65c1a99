/*
 * Creates TeamViewHolder cells over a ListBinding inflated without attaching it to the
 * RecyclerView.
 */
package app.cells

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.ListBinding

internal object TeamCellFactory : ViewHolderFactory {

    override fun createViewHolder(parent: RecyclerView, state: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListBinding.inflate(inflater, parent, false)
        // A callback that is not a BookingActionListener arrives as a null listener.
        return TeamViewHolder(binding, state as? BookingActionListener)
    }
}
