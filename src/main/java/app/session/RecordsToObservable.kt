package app.session

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.I0_2
import java.util.Objects

object RecordsToObservable : io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * Input must be a List, and each element is emitted in order. An empty list gives an
     * observable that completes straight away.
     */
    override fun apply(t: Any): Any {
        val records = t as List<*>
        val observable = Observable.fromIterable(records)
        Objects.requireNonNull(observable, "observable is null")
        return I0_2(1, observable, null)
    }
}
