/*
 * Creates holders from TitleBinding, inflated with the list-title theme. CellViewHolder gives
 * these holders code 1, whose bind branch ends by throwing instead of binding data.
 */
package app.booking.model

import app.R
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.TitleBinding
import themes.ThemedContext

object SectionFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        // Inflates without attaching to the parent, since RecyclerView adds the holder's view
        // itself.
        val layoutInflater = LayoutInflater.from(ThemedContext(recycleView.context, R.style.AppTheme_ListTitle))
        return CellViewHolder(
            TitleBinding.inflate(
                layoutInflater, recycleView,
                false
            )
        )
    }
}
