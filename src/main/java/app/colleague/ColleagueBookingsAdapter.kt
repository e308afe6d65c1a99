package app.colleague

import android.util.SparseArray
import app.cells.base.BaseMultiTypeAdapter
import app.cells.base.CellItem
import app.cells.base.ViewHolderFactory

/**
 * A colleague's bookings grouped by day, with a status row for each day.
 */
class ColleagueBookingsAdapter(viewHolderCreator: SparseArray<ViewHolderFactory>, dataList: ArrayList<CellItem>) :
    BaseMultiTypeAdapter(viewHolderCreator, dataList)
