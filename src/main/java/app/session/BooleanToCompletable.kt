/*
 * Maps a Boolean, true or false alike, to an already completed Completable, discarding the flag.
 */
package app.session

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

object BooleanToCompletable : Function<Boolean, CompletableSource> {
    override fun apply(t: Boolean): CompletableSource {
        return Completable.complete()
    }
}
