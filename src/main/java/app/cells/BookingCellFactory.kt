/*
 * Creates InviteViewHolder cells over a ButtonsBinding inflated against the RecyclerView but not
 * attached to it.
 */
package app.cells

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.ButtonsBinding

object BookingCellFactory : ViewHolderFactory {

    override fun createViewHolder(parent: RecyclerView, listener: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ButtonsBinding.inflate(inflater, parent, false)
        // The safe cast turns any callback that is not a BookingsListListener into null.
        return InviteViewHolder(binding, listener as? BookingsListListener)
    }
}
