package app.search

import android.view.View
import app.booking.model.DateChangeListener
import app.booking.model.SearchRoomCell
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.databinding.DetailBinding
import roomlist.RoomItemListener

/**
 * One room row: the binding shows the bound SearchRoomCell, and a tap or long press reports its
 * room to the list's listener; the binding's action view (ClickHandler 11) reports its info.
 */
class SearchRoomViewHolder(
    private val binding: DetailBinding,
    val listener: RoomItemListener?
) : BaseViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener, DateChangeListener {

    var cell: SearchRoomCell? = null

    init {
        binding.root.setOnClickListener(this)
        binding.root.setOnLongClickListener(this)
        binding.dateListener = this
    }

    override fun bindData(viewData: CellItem) {
        val item = viewData as SearchRoomCell
        // Cells arrive without a context; the texts that need one read it from here.
        item.context = binding.root.context
        cell = item
        binding.selectionListener = item
        binding.invalidateAll()
        binding.executePendingBindings()
    }

    override fun onClick(view: View) {
        cell?.let { listener?.onRoomClicked(it.room) }
    }

    override fun onLongClick(view: View): Boolean {
        val room = cell?.room ?: return false
        listener?.onRoomLongClicked(room)
        return true
    }
}
