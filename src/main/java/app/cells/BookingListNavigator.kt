package app.cells

import app.cells.base.CellCallback

/**
 * The bookings list's callback that its not-in-office day rows hold.
 */
interface BookingListNavigator : CellCallback
