package app.colleagues

/**
 * A team member row's holder as its binding's primary model: the target of the row's clicks.
 */
interface NorteVexViewState
