package app.booking.model

import app.cells.base.CellCallback

/** A list's callback that booking cards (BookingCellFactory, BookingCellFactoryAlt) hand to their holders. */
interface BookingCellListener : CellCallback
