/*
 * For each Realm received, creates an Observable whose subscription runs a DateQueryEmitter for
 * the stored date and owner, with 1 as its last argument.
 */
package app.booking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import java.util.Date

class DateRecordsFactory(private val date: Date, val owner: TeamRepository) :
    Function<Realm, Observable<Any>> {
    override fun apply(t: Realm): Observable<Any> {
        return Observable.create(DateQueryEmitter(t, date, owner, 1))
    }

}
