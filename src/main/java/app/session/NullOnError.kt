package app.session

import app.booking.TeamRepository
import app.data.mapping.RealmTask
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

/**
 * Stores a value fetched from the server in the local store with the RealmTask of the given kind
 * (6: a team day's reserved desks), then emits the same value.
 */
class NullOnError(private val services: BookingRepository, private val kind: Int) : Function<Any, SingleSource<Any>> {
    override fun apply(value: Any): SingleSource<Any> {
        val localStore = services.getLocalStore() as TeamRepository
        return localStore.realm.observeRealm()
            .map(RealmTask(kind, value, localStore) as Function<Realm, Any>)
            .ignoreElements()
            .subscribeOn(localStore.scheduler)
            .andThen(Single.just(value))
    }
}
