package app.search

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.DetailBinding
import roomlist.RoomItemListener

/**
 * Builds a room row of the room lists; the callback is handed on only when it is a
 * RoomItemListener.
 */
object SearchRoomCellFactory : ViewHolderFactory {
    override fun createViewHolder(parent: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val binding = DataBindingUtil.inflate<DetailBinding>(
            LayoutInflater.from(parent.context), R.layout.cell_search_room, parent, false
        )
        return SearchRoomViewHolder(binding, callback as? RoomItemListener)
    }
}
