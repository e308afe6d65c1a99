package app.cells

/**
 * A member or colleague booking row's holder as its binding's model: the click listener's target.
 */
interface BookingState
