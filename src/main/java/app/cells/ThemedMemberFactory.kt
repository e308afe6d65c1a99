/*
 * Works like the member factory except that the inflater's context is wrapped in the
 * ThemePaletteAwareDark style. It reuses MemberViewHolder and passes the callback on as the
 * presenter only when it is an AndroidDeskBookingsPresenter, otherwise null.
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

object ThemedMemberFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val binding = TextPairBinding.inflate(LayoutInflater.from(ContextThemeWrapper(recycleView.context, R.style.ThemePaletteAwareDark)), recycleView, false)
        val presenter = callback as? AndroidDeskBookingsPresenter
        return MemberViewHolder(binding, presenter)
    }
}
