package app.nortevex.confirmation

import android.util.SparseArray
import app.cells.base.BaseMultiTypeAdapter
import app.cells.base.CellItem
import app.cells.base.ViewHolderFactory

/**
 * The invitees of a team day on its confirmation card.
 */
class ConfirmationAdapter(viewHolderCreator: SparseArray<ViewHolderFactory>, dataList: ArrayList<CellItem>) :
    BaseMultiTypeAdapter(viewHolderCreator, dataList)
