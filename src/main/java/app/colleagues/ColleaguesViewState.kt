package app.colleagues

/**
 * Base of the states of the colleagues and teams screen.
 */
abstract class ColleaguesViewState
