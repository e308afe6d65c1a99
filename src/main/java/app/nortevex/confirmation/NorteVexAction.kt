package app.nortevex.confirmation

/**
 * Base of the actions of the team-day confirmation screen.
 */
abstract class NorteVexAction
