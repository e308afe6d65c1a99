/*
 * Supplies either a session-bound remote call or a shared bookings stream, chosen by kind. Kind 0
 * reads the session guid and SSO token from AppPreferences and invokes the function in ref2 with
 * them. Any other kind returns one cached Flowable stored in BookingRepository.cachedInstance. It
 * builds that Flowable on first use, so later callers share a single upstream subscription.
 */
package app.booking3

import app.prefs.AppPreferences
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import app.session.BookingRepository
import app.tasks.DbCallback
import app.ui.listeners.SwitchFunction

import com.ixrania.condeco.domain.SessionExpiredException

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.operators.flowable.FlowablePublish
import io.reactivex.rxjava3.internal.operators.flowable.FlowableRefCount

class SessionGuardedSupplier(val kind: Int, val ref1: Any, val ref2: Any) : Supplier<Any?> {

    override fun get(): Any? {
        when (kind) {
            0 -> {
                val src = ref1 as AppPreferences
                @Suppress("UNCHECKED_CAST")
                val call = ref2 as (String?, String) -> ObservableSource<*>

                val guid = src.sessionGuid
                // Only an empty guid throws, with code 0; a guid made only of spaces passes this
                // check.
                if (guid.isEmpty()) {
                    throw SessionExpiredException("Session guid expired", 0)
                }

                val tok = src.ssoToken
                // A missing token passes null; a token whose access token is abc gives "Bearer
                // abc".
                val bearer = tok?.let { "Bearer ${it.accessToken}" }
                return call(bearer, guid)
            }

            else -> {
                val self = ref1 as BookingRepository
                val error = ref2 as Throwable
                val cachedInstance = BookingRepository.cachedInstance

                // Establish cached stream if none exists
                var stream = cachedInstance.get() as Flowable<*>?
                if (stream == null) {
                    // The Throwable given on the call that builds the stream stays inside it.
                    // Later calls that pass another error get the cached stream unchanged.
                    val source = self.getBookingsStream()
                            .flatMap(SwitchFunction(17, error, self) as Function<Any, Observable<Any>>)
                            .toFlowable(BackpressureStrategy.LATEST)
                    val callback = DbCallback(11)
                    val withCallback = source.doOnTerminate(callback)
                    val bufferSize = Flowable.bufferSize()
                    ObjectHelper.verifyPositive(bufferSize, "bufferSize")
                    // Publish plus ref-count lets subscribers share one upstream subscription,
                    // which connects on the first subscriber and is dropped when the last one
                    // leaves.
                    val newStream = FlowableRefCount(FlowablePublish(withCallback, bufferSize))

                    // ATOMIC: Set stream if cachedInstance is null
                    do {
                        if (cachedInstance.compareAndSet(null, newStream)) {
                            return newStream
                        }
                    } while (cachedInstance.get() == null)
                    stream = cachedInstance.get() as Flowable<*>?
                }

                return stream
            }
        }
    }
}
