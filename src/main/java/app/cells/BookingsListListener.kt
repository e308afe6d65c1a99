package app.cells

import app.cells.base.CellCallback

/**
 * The bookings list's callback that its team-day invitation rows hold.
 */
interface BookingsListListener : CellCallback
