package app.cells

/**
 * A not-in-office day row's holder as its binding's item model: the target of the row's clicks.
 */
interface BookingListState
