/*
 * Creates holders for the room search list. It inflates a TitleItemBinding through a context
 * themed with the dialog-text style and wraps it in CellViewHolder, whose constructor for that
 * binding gives code 0, the SectionCell branch.
 */
package app.booking.model

import app.R
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import app.databinding.TitleItemBinding
import themes.ThemedContext

object SearchRoomFactory : ViewHolderFactory {
    override fun createViewHolder(recycleView: RecyclerView, callback: CellCallback?): BaseViewHolder {
        // The theme overlay affects only views inflated through this inflater; passing false lets
        // RecyclerView attach the view itself.
        val layoutInflater = LayoutInflater.from(ThemedContext(recycleView.getContext(), R.style.AppTheme_DialogText))
        return CellViewHolder(
            TitleItemBinding.inflate(
                layoutInflater, recycleView,
                false
            )
        )
    }
}
