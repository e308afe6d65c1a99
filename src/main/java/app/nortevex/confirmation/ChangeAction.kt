package app.nortevex.confirmation

/**
 * Dispatched when the confirmation opens for an accepted invitation.
 */
object ChangeAction : NorteVexAction()
