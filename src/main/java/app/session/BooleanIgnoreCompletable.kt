/*
 * Turns any Boolean into a Completable that completes at once, so the value is dropped.
 */
package app.session

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

object BooleanIgnoreCompletable : Function<Boolean, CompletableSource> {
    override fun apply(t: Boolean): CompletableSource {
        return Completable.complete()
    }
}
