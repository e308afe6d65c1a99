package app.booking

import android.content.Context
import app.booking2.ContextHolder
import app.search.CallableTask
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.realm.Realm
import java.util.concurrent.Callable

class RealmSource(context: Context, secureKeyProvider: ContextHolder) {
    val scheduler: Scheduler = SchedulerProvider.getScheduler()

    init {
        val realmRef = RealmState.realmReference
        if (realmRef.get() == null) {
            // fromCallable is lazy and all subscribers reuse one run, which is replayed to those who
            // come while it runs (a plain share would end empty for them). The loop stops
            // as soon as the slot is non-null, and a losing instance's observable is discarded.
            val newConnection =
                Observable.fromCallable(CallableTask(2, secureKeyProvider, context) as Callable<Any>).subscribeOn(scheduler)
                    .replay(1).refCount()
            // Publish the shared observable only if no other instance has done so yet
            while (!realmRef.compareAndSet(null, newConnection)) if (realmRef.get() != null) break
        }
    }

    /**
     * Any instance's init leaves the reference non-null, so this read does not see null.
     */
    fun observeRealm(): Observable<Realm> {
        val realm =
            RealmState.realmReference.get() as Observable<Boolean>
        return realm.map(DefaultRealmProvider).subscribeOn(scheduler)
    }

    /** observeRealm under the name the sign-out chain calls (repository.cache.open()). */
    fun open(): Observable<Realm> = observeRealm()

    /** observeRealm under the name the repositories' readers call (repository.source.observe()). */
    fun observe(): Observable<Realm> = observeRealm()

    /** observeRealm under the name the room bookings' store calls (realmManager.get()). */
    fun get(): Observable<Realm> = observeRealm()
}
