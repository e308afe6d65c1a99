package app.cells

import app.cells.base.CellCallback

/**
 * The bookings list's callback that its team rows hold: a team day picked.
 */
interface BookingActionListener : CellCallback {
    fun onDateSelected(date: String)
}
