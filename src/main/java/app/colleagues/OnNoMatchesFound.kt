/*
 * View state for no matches, where error is null for an empty result and set on failure.
 */
package app.colleagues

data class OnNoMatchesFound(val error: Throwable?) : ColleaguesViewState()
