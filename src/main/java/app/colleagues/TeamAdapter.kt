package app.colleagues

import android.util.SparseArray
import app.cells.base.BaseMultiTypeAdapter
import app.cells.base.CellItem
import app.cells.base.ViewHolderFactory

/**
 * A team member's schedule on the teams screen.
 */
class TeamAdapter(viewHolderCreator: SparseArray<ViewHolderFactory>, dataList: ArrayList<CellItem>) :
    BaseMultiTypeAdapter(viewHolderCreator, dataList)
