package app.cells.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewRegion

/**
 * The adapter casts every holder it binds to this type.
 */
abstract class BaseViewHolder(itemView: View) : ViewRegion(itemView) {

    /**
     * Set the data to be presented by this View Holder
     */
    abstract fun bindData(viewData: CellItem)
}
