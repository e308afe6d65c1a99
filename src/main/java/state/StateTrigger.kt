package state

/**
 * An emission that only asks for the stored state to be sent again.
 */
object StateTrigger
