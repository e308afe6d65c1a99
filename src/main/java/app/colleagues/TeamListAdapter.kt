package app.colleagues

import android.util.SparseArray
import app.cells.base.BaseMultiTypeAdapter
import app.cells.base.CellItem
import app.cells.base.ViewHolderFactory

/**
 * The rows of the teams screen: members and found colleagues.
 */
class TeamListAdapter(viewHolderCreator: SparseArray<ViewHolderFactory>, dataList: ArrayList<CellItem>) :
    BaseMultiTypeAdapter(viewHolderCreator, dataList)
