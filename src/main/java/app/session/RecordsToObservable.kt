package app.session

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Objects

object RecordsToObservable : io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * Input must be a List. The single that comes back succeeds with its only element, and fails
     * when the list is empty or holds more than one.
     */
    override fun apply(t: Any): Any {
        val records = t as List<Any>
        val observable = Observable.fromIterable(records)
        Objects.requireNonNull(observable, "observable is null")
        return Single.fromObservable(observable)
    }
}
