/*
 * Stores and reads searchable attributes through a RealmSource. Every Realm operation is
 * subscribed on the shared scheduler.
 */
package app.booking

import android.content.Context
import app.booking2.ContextHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import app.data.mapping.RealmTask
import app.model.SearchableAttribute
import com.ixrania.condeco.remote.okhttp3.ResponseMapper

class SearchableAttributeRepository(context: Context, secureKeyProvider: ContextHolder) {

    val realmProvider = RealmSource(context, secureKeyProvider)
    /**
     * Returns the same RealmSource instance as realmProvider.
     */
    val database: RealmSource get() = realmProvider
    val scheduler = SchedulerProvider.getScheduler()

    fun updateSearchableAttributes(searchableAttributes: Collection<SearchableAttribute>): Completable {
        // An empty collection completes at once without opening a Realm.
        return if (searchableAttributes.isEmpty()) {
            Completable.complete()
        }
        else {
            // ignoreElements discards the mapped value, so callers see only completion or an error
            // from the write task.
            realmProvider.observeRealm()
                .map(RealmTask(21, searchableAttributes, this))
                .ignoreElements()
                .subscribeOn(scheduler)
        }
    }

    fun observeSearchableAttributes(userId: Int): Observable<*> {
        // The ResponseMapper is built with the user id, mode 2 and a null third argument.
        return realmProvider.observeRealm()
            .map(ResponseMapper(userId, 2, null))
            .subscribeOn(scheduler)
    }
}
