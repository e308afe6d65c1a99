/*
 * Wraps a throwable in OnColleagueRemoveFailed. Input that is not a Throwable fails the cast and
 * throws.
 */
package app.colleagues

import io.reactivex.rxjava3.functions.Function

internal class FetchFailureMapper : Function<Any, Any> {
    @Throws(Throwable::class)
    override fun apply(t: Any): Any = OnColleagueRemoveFailed(t as Throwable)

    companion object {
        internal val instance: FetchFailureMapper = FetchFailureMapper()
    }
}
