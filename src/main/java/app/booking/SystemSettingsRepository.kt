package app.booking

import android.content.Context
import app.booking2.ContextHolder
import app.model.SystemSettings2
import com.ixrania.condeco.remote.okhttp3.ResponseMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

class SystemSettingsRepository(context: Context, secureKeyProvider: ContextHolder) {

    private val realmProvider = RealmSource(context, secureKeyProvider)
    private val scheduler = SchedulerProvider.getScheduler()

    fun updateSystemSettings(systemSettings: SystemSettings2): Completable {
        // The Realm argument is unused; the mapper receives this repository instead. Only
        // completion or error is passed on.
        return realmProvider.observeRealm()
            .map { realm: Realm -> ResponseMapper.updateSystemSettings(this, systemSettings) }
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    /**
     * SystemSettingsSyncFunction closes each Realm it receives, so nothing later in the chain may
     * use that Realm.
     */
    fun syncSystemSettings(): Completable {
        return realmProvider.observeRealm()
            .map(SystemSettingsSyncFunction)
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    /**
     * Each Realm yields a Maybe built with Maybe.just, so the Maybe is never empty.
     */
    fun observeSystemSettings(): Observable<Maybe<SystemSettings2>> {
        return realmProvider.observeRealm()
            .map(Function<Realm, Maybe<SystemSettings2>> { realm ->
                Maybe.just(ResponseMapper.systemSettings(realm))
            })
            .subscribeOn(scheduler)
    }

}
