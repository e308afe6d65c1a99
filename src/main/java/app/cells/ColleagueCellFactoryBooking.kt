/*
 * Creates StatusViewHolder cells over an unattached ProgressBinding; the object is visible only
 * inside its module.
 */
package app.cells

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.ProgressBinding

internal object ColleagueCellFactoryBooking : ViewHolderFactory {

    override fun createViewHolder(parent: RecyclerView, listener: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ProgressBinding.inflate(inflater, parent, false)
        // Any callback that is not a BookingErrorHandler2 is handed over as null.
        return StatusViewHolder(binding, listener as? BookingErrorHandler2)
    }
}
