package app.colleagues

/**
 * The shown message was read: its success and error texts are cleared.
 */
object AttendeesChanged : ColleaguesViewState()
