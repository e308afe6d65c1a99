package app.session

import app.tasks.DbCallback
import com.ixrania.condeco.remote.okhttp3.DeskSearchHandler
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier

class SessionFlowableSupplier(val owner: BookingRepository, val error: Throwable, val retry: Boolean, val silent: Boolean) : Supplier<Any?> {
    override fun get(): Any? {
        val featureInstance = BookingRepository.cachedInstance
        var flowable = featureInstance.get() as Flowable<*>?
        if (flowable == null) {
            val holder = owner.getBookingsStream()
                .flatMap(DeskSearchHandler(owner, error, retry, silent) as Function<Any, Observable<Any>>)
                .toFlowable(BackpressureStrategy.LATEST)
            val callback = DbCallback(10)
            val shared = holder.doOnTerminate(callback)
                .replay(1).refCount()
            // Only the first shared stream is kept; later callers reuse it
            // (replayed: one that comes while the renewal hands its session on, before it ends and is dropped, gets it too)
            do {
                if (featureInstance.compareAndSet(null, shared)) {
                    return shared
                }
            } while (featureInstance.get() == null)
            flowable = featureInstance.get() as Flowable<*>?
        }
        return flowable
    }
}
