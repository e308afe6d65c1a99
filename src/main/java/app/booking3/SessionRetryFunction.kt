/*
 * Decides how many times an error stream is answered by renewing the session. Given a non-zero
 * mode, apply takes an Observable of errors, pairs each error with a count from 1 to 3, and passes
 * every pair to a mode 0 instance. That instance either defers to SessionSupplier to get a renewal
 * stream or re-emits the error.
 */
package app.booking3

import app.model.Preferences
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import kotlin.Pair
import android.content.Context

class SessionRetryFunction(private val builder: BookingsInteractor,
                           private val preferences: Preferences,
                           private val context: Context,
                           private val mode: Int) : Function<Any, Any> {

    override fun apply(any: Any): Any {
        if (mode != 0) {
            val observable: Observable<Int> = Observable.range(1, 3)
            // range emits only 1, 2 and 3, so the zipped stream ends after the third error.
            return (any as Observable<Any>).zipWith(observable, ResultMappers.PAIR_ERROR_COUNT as BiFunction<Any, Int, Any>)
                    .flatMap(SessionRetryFunction(builder, preferences, context, 0) as Function<Any, Observable<Any>>)
        } else {
            val error = (any as Pair<*, *>).first as Throwable
            val sourceRetryCount = any.second as Int
            // Counts 1 and 2 with a SessionExpiredException trigger a renewal. Count 3, or any
            // other error type, is re-emitted, so one chain gets at most two renewals.
            val MULTI_SCOPE = sourceRetryCount < 3 && error is SessionExpiredException
            return (if (MULTI_SCOPE) {
                Observable.defer(SessionSupplier(builder, preferences, context) as Supplier<Observable<Any>>)
            } else {
                Observable.error<Any>(error)
            })
        }
    }
}
