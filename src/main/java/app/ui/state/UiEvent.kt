package app.ui.state

/**
 * Base of the events that a view sends to its presenter.
 */
abstract class UiEvent
