/*
 * General error view state, where the carried error may be null.
 */
package app.colleagues

data class OnError(val error: Throwable?) : ColleaguesViewState()
