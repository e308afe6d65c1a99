package app.cells

/**
 * A booking row's holder as its binding's detail presenter: the click listener's target.
 */
interface BookingEmployee
