/*
 * Builds the view holder for dialogue list rows. It takes a LayoutInflater from the RecyclerView,
 * inflates the list item layout into an AbstractClickableTextBinding, and wraps that binding in a
 * SelectionViewHolder that sends row clicks to the given callback.
 */
package app.arguments

import android.view.LayoutInflater
import androidx.databinding.l_2
import androidx.recyclerview.widget.RecyclerView
import app.cells.base.BaseViewHolder
import app.cells.base.CellCallback
import app.cells.base.ViewHolderFactory
import com.ixrania.condeco.R
import app.databinding.AbstractClickableTextBinding
import app.support.CommonUtils
import widgets.ListDialogueClickListener

/**
 * A stateless singleton, so one instance serves every list that uses it.
 */
object ListItemViewHolderFactory : ViewHolderFactory {
    override fun createViewHolder(view: RecyclerView, callback: CellCallback?): BaseViewHolder {
        val layoutInflater: LayoutInflater = CommonUtils.inflaterFrom(view, "recycleView")
        val binding: AbstractClickableTextBinding =
            l_2.h(layoutInflater, R.layout.cell_dlg_list_item, view, false, null) as AbstractClickableTextBinding
        // The callback must be a ListDialogueClickListener or null. Any other type throws
        // ClassCastException.
        return SelectionViewHolder(binding, callback as ListDialogueClickListener?)
    }
}
