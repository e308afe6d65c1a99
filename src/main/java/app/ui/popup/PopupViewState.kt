package app.ui.popup

/**
 * The picker or dialogue that the search screen shows over its options, if any
 * (app.ui.state.UnspecifiedResult when none).
 */
abstract class PopupViewState
