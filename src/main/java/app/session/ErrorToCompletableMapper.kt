package app.session

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
object ErrorToCompletableMapper : Function<Any, Any> {

    /**
     * Every Throwable is swallowed and the same Completable.complete() instance is returned. Input that is not a
     * Throwable throws ClassCastException.
     */
    override fun apply(t: Any): Any {
        val error = t as Throwable
        return Completable.complete()
    }
}
