package app.session

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.e_2

object ErrorToCompletableMapper : Function<Any, Any> {

    /**
     * Every Throwable is swallowed and the same e_2.f instance is returned. Input that is not a
     * Throwable throws ClassCastException.
     */
    override fun apply(t: Any): Any {
        val error = t as Throwable
        return e_2.f
    }
}
