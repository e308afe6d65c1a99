/*
 * Maps a refresh error to PullToRefreshFailed. Input that is not a Throwable fails the cast and
 * throws.
 */
package app.colleagues

import io.reactivex.rxjava3.functions.Function

internal class ErrorStateMapper : Function<Any, Any> {
    @Throws(Throwable::class)
    override fun apply(t: Any): Any = PullToRefreshFailed(t as Throwable)

    companion object {
        internal val instance: ErrorStateMapper = ErrorStateMapper()
    }
}
