package widgets

import android.util.SparseArray
import app.cells.base.BaseMultiTypeAdapter
import app.cells.base.CellCallback
import app.cells.base.CellItem
import app.cells.base.ViewHolderFactory

/**
 * The list dialogue's adapter: its rows are made by the factories of their view types, and
 * [onItemClickListener] is the callback that each row's holder reports a tap to.
 */
class ListItemAdapter(
    viewHolderCreator: SparseArray<out ViewHolderFactory>,
    items: MutableList<CellItem>,
) : BaseMultiTypeAdapter(viewHolderCreator as SparseArray<ViewHolderFactory>, ArrayList(items)) {

    var onItemClickListener: CellCallback?
        get() = viewTypes
        set(value) {
            viewTypes = value
        }
}
