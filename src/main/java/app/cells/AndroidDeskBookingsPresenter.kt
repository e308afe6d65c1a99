package app.cells

import app.cells.base.CellCallback

/**
 * The callback that member rows keep: the bookings screen's presenter, as the list hands it on.
 */
interface AndroidDeskBookingsPresenter : CellCallback
