package app.colleague

import android.util.SparseArray
import app.cells.base.BaseMultiTypeAdapter
import app.cells.base.CellItem
import app.cells.base.ViewHolderFactory

/**
 * A colleague's schedule, one cell a day (record and booking).
 */
class ColleagueAdapter(viewHolderCreator: SparseArray<ViewHolderFactory>, dataList: ArrayList<CellItem>) :
    BaseMultiTypeAdapter(viewHolderCreator, dataList)
