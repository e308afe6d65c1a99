/*
 * Change reporting a failed pull-to-refresh; the error may be null.
 */
package app.colleagues

data class PullToRefreshFailed(
    val error: Throwable?,
) : ColleaguesViewState()
