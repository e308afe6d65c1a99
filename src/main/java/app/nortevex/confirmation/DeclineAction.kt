package app.nortevex.confirmation

/**
 * Dispatched when the confirmation opens for a declined invitation.
 */
object DeclineAction : NorteVexAction()
