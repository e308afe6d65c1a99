/*
 * Inflates the text pair row through an inflater wrapped in the TextPairTheme style and builds a
 * MemberViewHolder. The callback is passed on as the presenter only when it is an
 * AndroidDeskBookingsPresenter, otherwise null.
 */
package app.cells

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.TextPairBinding

object MemberFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val binding = TextPairBinding.inflate(LayoutInflater.from(ContextThemeWrapper(recycleView.context, R.style.TextPairTheme)), recycleView, false)
        val presenter = callback as? AndroidDeskBookingsPresenter
        return MemberViewHolder(binding, presenter)
    }
}
