package app.colleagues

/**
 * Adding or removing the member shown in the details started.
 */
object ShowAction : ColleaguesViewState()
