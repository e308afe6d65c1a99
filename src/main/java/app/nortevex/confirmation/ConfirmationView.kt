package app.nortevex.confirmation

/**
 * The team-day confirmation screen, as its presenter sees it (FragmentNorteVexConfirmation).
 */
interface ConfirmationView
