/*
 * Writes, syncs and observes the stored system settings through this repository's own RealmSource.
 * Each operation maps the Realm from observeRealm through a single function and subscribes on the
 * shared scheduler. The update and sync operations return only completion or an error.
 */
package app.booking

import android.content.Context
import app.booking2.ContextHolder
import app.model.SystemSettings2
import app.data.mapping.RealmTask
import app.ui.listeners.TaggedFunctionAdapter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

class SystemSettingsRepository(context: Context, secureKeyProvider: ContextHolder) {

    private val realmProvider = RealmSource(context, secureKeyProvider)
    private val scheduler = SchedulerProvider.getScheduler()

    fun updateSystemSettings(systemSettings: SystemSettings2): Completable {
        // Only completion or error is passed on.
        return realmProvider.observeRealm()
            .map(RealmTask(22, this, systemSettings))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    /**
     * SystemSettingsSyncFunction returns false when no settings are stored and true after its
     * transaction commits. ignoreElements drops that flag, so both cases look like plain
     * completion, and only a RepositoryException reaches the caller as an error.
     */
    fun syncSystemSettings(): Completable {
        return realmProvider.observeRealm()
            .map(SystemSettingsSyncFunction)
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    /**
     * Each Realm yields an Optional of the stored settings, absent when none are stored.
     */
    fun observeSystemSettings(): Observable<*> {
        return realmProvider.observeRealm()
            .map(TaggedFunctionAdapter(this, 13))
            .subscribeOn(scheduler)
    }

}
