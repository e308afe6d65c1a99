package sync

import com.ixrania.deskbooking.application.main.BookingsSynchronizer
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import state.IdleState

/**
 * The steps of the bookings sync pipeline (BookingsRefresher2); kind selects one: 4 lets a request
 * through while no sync runs, 5 runs the sync, 8 hands its states to refreshSubject,
 * 9 ends it with the error.
 */
class SyncHandler(private val synchronizer: BookingsSynchronizer, private val kind: Int) :
    Predicate<Any>, Function<Any, ObservableSource<Any>>, Consumer<Any> {

    override fun test(request: Any): Boolean = !synchronizer.isSyncing

    override fun apply(request: Any): ObservableSource<Any> = synchronizer.sync(request as SyncRequest)

    override fun accept(value: Any) {
        when (kind) {
            9 -> synchronizer.refreshSubject.onNext(IdleState(value as Throwable))
            else -> synchronizer.refreshSubject.onNext(value)
        }
    }
}
