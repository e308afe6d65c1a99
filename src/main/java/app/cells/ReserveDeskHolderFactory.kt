/*
 * Creates ReserveDeskViewHolder instances for desk rows, inflating the layout without attaching it
 * to the RecyclerView.
 */
package app.cells

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.CheckInItemBinding
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.desk.floorplan.DeskListHolder

/**
 * Builds holders for cell_checkable desk rows (their binding, CheckInItemBinding, is made for cell_team_day_desks).
 */
object ReserveDeskHolderFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(recycleView.context)
        val binding = DataBindingUtil.inflate<CheckInItemBinding>(
                inflater,
                R.layout.cell_team_day_desks,
                recycleView,
                false
        )
        // The hard cast requires the callback to be a DeskListHolder. A null or other callback
        // throws here instead of producing a holder without a listener.
        return ReserveDeskViewHolder(binding, callback as DeskListHolder)
    }
}
