/*
 * Accepts search queries that are non-blank and longer than one character, and maps a throwable to
 * OnError. For example, "a" and "  " fail and "ab" passes. Input that is not a String throws on
 * the cast.
 */
package app.colleagues

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

internal class SearchQueryGuard : Function<Any, Any>, Predicate<Any> {
    @Throws(Throwable::class)
    override fun apply(t: Any): Any = OnError(t as Throwable)

    @Throws(Throwable::class)
    override fun test(t: Any): Boolean =
        !(t as String)
            .isNullOrBlank() && t.length > 1

    companion object {
        internal val functionInstance = SearchQueryGuard()

        internal val predicateInstance = SearchQueryGuard()
    }
}
