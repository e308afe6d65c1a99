package app.cells

import app.cells.base.CellCallback

/**
 * A list's callback that a colleague-schedule status row hands its click to.
 */
interface BookingErrorHandler2 : CellCallback {
    fun onStatusClicked()
}
