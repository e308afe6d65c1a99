package app.nortevex.confirmation

/**
 * Base of the team-day confirmation screen's states (FragmentNorteVexConfirmation).
 */
abstract class NorteVexViewState
