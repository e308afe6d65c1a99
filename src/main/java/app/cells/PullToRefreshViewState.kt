package app.cells

import app.cells.base.CellCallback
import com.ixrania.condeco.domain.Colleague

/**
 * A colleague list's callback: the colleague picked in a row.
 */
interface PullToRefreshViewState : CellCallback {
    fun onOptionSelected(colleague: Colleague)
}
