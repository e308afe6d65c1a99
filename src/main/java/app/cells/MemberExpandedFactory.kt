/*
 * Inflates the expanded text pair layout through an inflater whose context is wrapped in the
 * TextPairTheme style, so the row's views resolve attributes from that theme. It returns a holder
 * that gets no callback.
 */
package app.cells

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.TextPairDialogBinding

object MemberExpandedFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val binding = TextPairDialogBinding.inflate(LayoutInflater.from(ContextThemeWrapper(recycleView.context, R.style.TextPairTheme)), recycleView, false)
        return MemberExpandedViewHolder(binding)
    }
}
