/*
 * Builds, for each Realm passed in, an Observable driven by the kind 0 booking query that
 * DateQueryEmitter runs on startDate.
 */
package app.booking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import io.realm.Realm

import java.util.Date

class RealmQueryObservable(
    val startDate: Date,
    val owner: TeamRepository
) : Function<Realm, Observable<Any>> {
    override fun apply(t1: Realm): Observable<Any> = Observable.create(
        DateQueryEmitter(t1, startDate, owner, 0)
    )
}
