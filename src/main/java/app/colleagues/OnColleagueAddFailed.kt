/*
 * View state holding the nullable error from a failed colleague add.
 */
package app.colleagues

data class OnColleagueAddFailed(
    val error: Throwable?,
) : ColleaguesViewState()
