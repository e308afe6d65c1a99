package app.colleagues

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Each query becomes an Observable that emits it once and then completes.
 */
object WrapInObservable : Function<String, ObservableSource<String>> {
    /**
     * Wrap query with observable and return
     * @return search query
     */
    override fun apply(s: String): ObservableSource<String> = Observable.just(s)
}
