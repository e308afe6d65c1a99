/*
 * Creates ColleagueViewHolder cells over a TwoTextBinding inflated without attaching it.
 */
package app.cells

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.TwoTextBinding

object ColleagueCellFactory : ViewHolderFactory {

    override fun createViewHolder(parent: RecyclerView, listener: CellCallback?): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TwoTextBinding.inflate(inflater, parent, false)
        // The callback is passed on only if it is a PullToRefreshViewState; otherwise the holder
        // gets null.
        return ColleagueViewHolder(binding, listener as? PullToRefreshViewState)
    }
}
