package app.booking.model

import app.cells.base.CellCallback
import app.model.RoomBooking

/**
 * Receives the clicks of a booking option row: the whole row, its title (select), its date
 * (change; today tells whether the option is today) and any other action (remove).
 */
interface ActionCellListener : CellCallback {
    fun onItemClicked(booking: RoomBooking)
    fun onItemSelected(booking: RoomBooking)
    fun onDateChanged(booking: RoomBooking, today: Boolean)
    fun onItemRemoved(booking: RoomBooking)
}
