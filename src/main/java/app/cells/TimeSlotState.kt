package app.cells

/**
 * A section row's holder as its binding's value model: the click listener's target.
 */
interface TimeSlotState
