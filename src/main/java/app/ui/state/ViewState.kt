package app.ui.state

/**
 * A state that a presenter keeps on its stack and hands to its view to render.
 */
interface ViewState
