package app.nortevex.confirmation

/**
 * Dispatched when the confirmation opens for an invitation not answered yet.
 */
object NoResponseAction : NorteVexAction()
