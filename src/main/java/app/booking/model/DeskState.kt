package app.booking.model

/**
 * A booking card's holder as its binding's listener: the target of the card's action clicks.
 */
interface DeskState
