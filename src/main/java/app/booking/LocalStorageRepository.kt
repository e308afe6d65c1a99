/*
 * Builds Rx streams over one RealmSource and one shared scheduler. Each method maps the Realm
 * emitted by observeRealm through a function and subscribes on that scheduler. Save and clear drop
 * the mapped values and signal only completion or error, while observeData emits them.
 */
package app.booking

import android.content.Context
import app.data.mapping.RealmTask
import app.model.DefaultSetting2
import app.booking2.ContextHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

class LocalStorageRepository(
    context: Context,
    secureKeyProvider: ContextHolder
) {
    val realmProvider: RealmSource = RealmSource(context, secureKeyProvider)
    val scheduler: io.reactivex.rxjava3.core.Scheduler = SchedulerProvider.getScheduler()

    /**
     * The RealmTask here gets mode 10, this repository and the settings to write.
     */
    fun saveDefaultSettings(defaultSettings: DefaultSetting2): Completable {
        return realmProvider.observeRealm()
            .map(RealmTask(10, this, defaultSettings))
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    fun clearData(): Completable {
        return realmProvider.observeRealm()
            .map(DefaultSettingsSaver)
            .ignoreElements()
            .subscribeOn(scheduler)
    }

    fun observeData(): io.reactivex.rxjava3.core.Observable<*> {
        return realmProvider.observeRealm()
            .map(DefaultSettingsLoader)
            .subscribeOn(scheduler)
    }
}
