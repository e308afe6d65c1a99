/*
 * Maps a Realm to an Observable whose per-subscription source is f_2, given mode 1, the realm, the
 * stored date bounds and the repository.
 */
package app.booking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import java.util.Date

// Query the DB
class DateRangeQuery2(
	private val from: Date,
	private val to: Date,
	private val repository: RealmRepository) : Function<Realm, Observable<*>>
{


	override fun apply(realm : Realm) : Observable<*> {

		return Observable.create(
			androidx.fragment.app.f_2(
				1,
				realm,
				from,
				to,
				repository))

	}

}
