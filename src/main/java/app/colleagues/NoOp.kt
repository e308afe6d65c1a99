package app.colleagues

/**
 * A result that leaves the teams screen's state as it is.
 */
object NoOp : ColleaguesViewState()
