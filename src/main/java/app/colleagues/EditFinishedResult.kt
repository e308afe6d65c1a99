package app.colleagues

/**
 * Editing the team ended: the add selection and the selected member are reset.
 */
object EditFinishedResult : ColleaguesViewState()
