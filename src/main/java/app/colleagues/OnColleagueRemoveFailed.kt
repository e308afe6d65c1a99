/*
 * View state for a failed colleague removal, whose error may be null.
 */
package app.colleagues

data class OnColleagueRemoveFailed(val error: Throwable?) : ColleaguesViewState()
