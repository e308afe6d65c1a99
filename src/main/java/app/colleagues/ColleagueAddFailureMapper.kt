/*
 * Wraps an incoming throwable in OnColleagueAddFailed. Input that is not a Throwable fails the
 * cast and throws.
 */
package app.colleagues

import io.reactivex.rxjava3.functions.Function

internal class ColleagueAddFailureMapper : Function<Any, Any> {
    @Throws(Throwable::class)
    override fun apply(t: Any): Any = OnColleagueAddFailed(t as Throwable)

    companion object {
        internal val instance: ColleagueAddFailureMapper = ColleagueAddFailureMapper()
    }
}
