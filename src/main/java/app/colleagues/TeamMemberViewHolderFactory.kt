/*
 * Creates TeamMemberViewHolder rows for a RecyclerView by inflating DeskItemBinding with the
 * RecyclerView as parent but not attached to it.
 */
package app.colleagues

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.DeskItemBinding

object TeamMemberViewHolderFactory : ViewHolderFactory {
    override fun createViewHolder(
        view: RecyclerView,
        listener: CellCallback?,
    ): BaseViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(view.context)
        val binding = DeskItemBinding.inflate(inflater, view, false)
        // The listener must be a TeamMemberCallback; a null listener or any other CellCallback
        // type makes this cast throw.
        return TeamMemberViewHolder(binding, listener as TeamMemberCallback)
    }
}
