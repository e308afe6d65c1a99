package app.session

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Ignores the renewed session the forced refresh emits and completes (SyncActionMapper kind 9). */
object CompletableMapper : Function<Any, CompletableSource> {
    override fun apply(t: Any): CompletableSource = Completable.complete()
}
