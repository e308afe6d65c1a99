/*
 * Turns a failed search's error into a no-matches state that carries that error.
 */
package app.colleagues

import io.reactivex.rxjava3.functions.Function

internal object ErrorToNoMatchesMapper : Function<Throwable, OnNoMatchesFound> {
    override fun apply(error: Throwable): OnNoMatchesFound = OnNoMatchesFound(error = error)
}
