package app.booking

import android.content.Context
import app.booking2.ContextHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.realm.RealmResults
import com.ixrania.condeco.remote.okhttp3.ResponseMapper

class SearchableAttributeRepository(context: Context, secureKeyProvider: ContextHolder) {

    val realmProvider = RealmSource(context, secureKeyProvider)
    val scheduler = SchedulerProvider.getScheduler()

    /**
     * An empty collection completes at once, without opening a Realm or touching the scheduler.
     */
    fun updateSearchableAttributes(searchableAttributes: Collection<SearchableAttributeDTO>): Completable {
        return if (searchableAttributes.isEmpty()) {
            Completable.complete()
        }
        else {
            // Only completion or error reaches the caller. The mapped result is dropped by
            // ignoreElements.
            realmProvider.observeRealm()
                .map { realm -> ResponseMapper.updateSearchableAttributes(searchableAttributes, realm) }
                .ignoreElements()
                .subscribeOn(scheduler)
        }
    }

    /**
     * Every Realm that is provided produces a new query result for this user.
     */
    fun observeSearchableAttributes(userId: Int): Observable<RealmResults<DBSearchableAttribute>> {
        return realmProvider.observeRealm()
            .map { realm -> ResponseMapper.searchableAttributes(userId, realm) }
            .subscribeOn(scheduler)
    }
}
