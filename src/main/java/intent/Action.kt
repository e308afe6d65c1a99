package intent

/**
 * What a user does on the teams screen; its presenter takes each one through dispatch.
 */
abstract class Action
