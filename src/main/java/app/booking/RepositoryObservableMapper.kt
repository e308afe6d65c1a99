/*
 * Turns each incoming Realm into an Observable created from an e_2 built with the value 2, that
 * Realm and the held repository.
 */
package app.booking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

class RepositoryObservableMapper(
    val repository: LocalStorageRepository,
) : Function<Any, io.reactivex.rxjava3.core.Observable<*>> {

    override fun apply(t: Any): io.reactivex.rxjava3.core.Observable<*> =
        io.reactivex.rxjava3.core.Observable.create(
            androidx.fragment.app.e_2(2, t as Realm, repository)
        )
}
