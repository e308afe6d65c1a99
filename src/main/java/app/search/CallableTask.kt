/*
 * Runs one of several jobs chosen by second, casting first and third to the types that job needs,
 * so callers must put the right objects in the right slots or the cast throws ClassCastException.
 * Most codes compute a DiffUtil.DiffResult between an adapter's current items and a new list, each
 * passing its own code to ItemDiffCallback. Code 2 sets up the encrypted default Realm once. Code
 * 5 records a session in preferences, code 17 hands a Firebase messaging intent to the app's
 * service and returns a status, and unknown codes run third inside first's OpenTelemetry context.
 */
package app.search

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import app.booking.DefaultRealmProvider
import app.booking.RealmState
import app.booking2.ContextHolder
import app.cells.FloorPlanAdapter
import app.cells.base.BaseMultiTypeAdapter
import app.cells.base.CellItem
import app.colleague.ColleagueAdapter
import app.colleague.ColleagueBookingsAdapter
import app.colleague.ColleagueDiffCallback
import app.colleagues.TeamAdapter
import app.colleagues.TeamListAdapter
import app.listeners.choice.MultiChoiceAdapter
import app.listeners.choice.MultiChoicesAdapter
import app.listeners.choice.SingleChoiceAdapter
import app.model.LoginInfo2
import app.model.Preferences
import app.prefs.AppPreferences
import app.security.SecureKeyStore
import app.security.SecureStorageLock
import app.logging.AppLogger
import logging.LogFactory
import app.nortevex.confirmation.ConfirmationAdapter
import com.ixrania.deskbooking.application.main.BookingListState
import com.ixrania.deskbooking.application.main.CalendarAdapter
import com.ixrania.deskbooking.application.main.ViewTypeAdapter
import com.ixrania.deskbooking.application.main.WorkspaceAdapter
import com.google.firebase.messaging.ServiceStarter
import com.google.firebase.messaging.WakeLockHolder
import com.yubico.yubikit.core.util.Result
import com.yubico.yubikit.piv.PivSession
import com.yubico.yubikit.piv.jca.PivKeyStoreSpi
import io.reactivex.rxjava3.core.Observable
import io.realm.Realm
import io.realm.BookingRealmMigration
import io.realm.RealmConfiguration
import java.util.concurrent.Callable

class CallableTask(val second: Int, val first: Any?, val third: Any?) : Callable<Any> {

    /**
     * Reorders (adapter, list, type) into (type, list, adapter), so first is the new list and
     * third the adapter, the layout that codes 1, 6 and 7 read.
     */
    constructor(baseMultiTypeAdapter: BaseMultiTypeAdapter, list: List<*>, type: Int) : this(type, list, baseMultiTypeAdapter)

    override fun call(): Any {
        // The result type depends on the code: a DiffResult, Boolean true, the preferences object,
        // or an Int status.
        return when (second) {
            0 -> {
                // Code 0 diffs two plain lists: first is the old list and third the new one.
                val adapterList = first as List<CellItem>
                val newList = third as List<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapterList, newList, 0))
            }
            1 -> {
                val adapter = third as app.cells.base.BaseMultiTypeAdapter
                val completeList = first as List<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, completeList, 1))
            }
            2 -> {
                val contextHolder = first as ContextHolder
                val context = third as Context
                // Setup runs only when no default configuration exists; later calls skip it and
                // still return true.
                if (Realm.getDefaultConfiguration() == null) {
                    LogFactory.logger.d("AndroidRealm")
                    Thread.currentThread().name
                    AppLogger.flush()
                    // The alias is built from the package name, so the key entry is specific to
                    // this app's package.
                    val alias = context.applicationInfo.packageName + "_realmDb"
                    val keyContext = contextHolder.context
                    // Presence is checked under the same lock that guards the removal below, so
                    // the check and the removal don't interleave.
                    val contains = synchronized(SecureStorageLock.lock) {
                        keyContext.getSharedPreferences("secure", 0).contains(alias)
                    }
                    val key: ByteArray
                    if (contains) {
                        key = try {
                            SecureKeyStore.load(contextHolder.context, alias)
                        } catch (e: IllegalStateException) {
                            // A stored key that can no longer be read is dropped and replaced.
                            val staleContext = contextHolder.context
                            try {
                                synchronized(SecureStorageLock.lock) {
                                    staleContext.getSharedPreferences("secure", 0).edit().remove(alias).apply()
                                }
                            } catch (e2: Exception) {
                            }
                            SecureKeyStore.generate(contextHolder.context, alias)
                        }
                    } else {
                        key = SecureKeyStore.generate(contextHolder.context, alias)
                    }
                    LogFactory.logger.d("AndroidRealm")
                    AppLogger.flush()
                    // Realm is initialized with the context before the configuration is built and
                    // set as default.
                    Realm.init(context)
                    // Realm expects a 64-byte key, so the stored key is used twice.
                    val configuration = RealmConfiguration.Builder()
                        .encryptionKey(key + key)
                        .name("condecounified.realm")
                        .schemaVersion(12L)
                        .migration(BookingRealmMigration(DefaultRealmProvider))
                        .build()
                    Realm.setDefaultConfiguration(configuration)
                    // ready is published only after the default configuration is set, so anything
                    // watching it can open Realm with that configuration.
                    RealmState.ready.set(Observable.just(true))
                    LogFactory.logger.d("AndroidRealm")
                    Thread.currentThread().name
                    AppLogger.flush()
                }
                true
            }
            3 -> {
                // Code 3 alone uses ColleagueDiffCallback. Codes 3, 4 and 8 to 16 take the adapter
                // from first and the new list from third; codes 1, 6 and 7 take them the other way
                // round.
                val adapter = first as ColleagueBookingsAdapter
                val newList = third as ArrayList<CellItem>
                DiffUtil.calculateDiff(ColleagueDiffCallback(adapter.items, newList))
            }
            4 -> {
                val adapter = first as ColleagueAdapter
                val newList = third as ArrayList<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, newList, 3))
            }
            5 -> {
                val preferences = first as Preferences
                val loginInfo = third as LoginInfo2
                val sessionGuid = loginInfo.sessionGuid
                val appPreferences = preferences as AppPreferences
                // The session guid, the migration flag and the uuid value are written together and
                // committed by applyEdits; the same preferences object is returned.
                appPreferences.saveSessionGuid(sessionGuid)
                appPreferences.putBoolean("key_on_migration_done", true)
                appPreferences.putString("key_uuid", "")
                appPreferences.applyEdits()
                appPreferences
            }
            6 -> {
                val adapter = third as CalendarAdapter
                val adapterModels = first as List<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, adapterModels, 7))
            }
            7 -> {
                val adapter = third as BookingListState
                val newList = first as List<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, newList, 9))
            }
            8 -> {
                val adapter = first as WorkspaceAdapter
                val newList = third as ArrayList<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, newList, 10))
            }
            9 -> {
                val adapter = first as ViewTypeAdapter
                val newList = third as ArrayList<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, newList, 5))
            }
            10 -> {
                val adapter = first as FloorPlanAdapter
                val newList = third as ArrayList<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, newList, 11))
            }
            11 -> {
                val adapter = first as ConfirmationAdapter
                val newList = third as ArrayList<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, newList, 12))
            }
            12 -> {
                val adapter = first as TeamListAdapter
                val newList = third as ArrayList<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, newList, 14))
            }
            13 -> {
                val adapter = first as TeamAdapter
                val newList = third as ArrayList<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, newList, 13))
            }
            14 -> {
                val adapter = first as SingleChoiceAdapter
                val newList = third as ArrayList<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, newList, 15))
            }
            15 -> {
                val adapter = first as MultiChoicesAdapter
                val newList = third as ArrayList<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, newList, 16))
            }
            16 -> {
                val adapter = first as MultiChoiceAdapter
                val newList = third as ArrayList<CellItem>
                DiffUtil.calculateDiff(ItemDiffCallback(adapter.items, newList, 17))
            }
            17 -> {
                val context = first as Context
                val intent = third as Intent
                val serviceStarter = ServiceStarter.getInstance()
                // The intent is queued on messagingEvents before the service is started.
                serviceStarter.messagingEvents.offer(intent)
                val serviceIntent = Intent("com.google.firebase.MESSAGING_EVENT")
                // Limiting the intent to this package keeps resolution to services the app itself
                // declares.
                serviceIntent.setPackage(context.packageName)
                // The resolved service class name is cached on the starter.
                val className: String? = synchronized(serviceStarter) {
                    // Reading and writing the cached name under the starter's monitor stops two
                    // callers from resolving it at once.
                    val cached = serviceStarter.firebaseMessagingServiceClassName
                    if (cached != null) {
                        cached
                    } else {
                        // The first successful resolution is cached, so later calls skip the
                        // package manager; a failed or foreign resolution caches nothing and is
                        // retried next time.
                        val info = context.packageManager.resolveService(serviceIntent, 0)
                        val serviceInfo = info?.serviceInfo
                        if (serviceInfo == null) {
                            // With no resolvable service the intent stays implicit within the
                            // package and the start is still attempted.
                            Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement")
                            null
                        } else if (context.packageName == serviceInfo.packageName && serviceInfo.name != null) {
                            // Manifest names starting with a dot are relative to the package:
                            // package com.example with .MsgService gives com.example.MsgService.
                            if (serviceInfo.name.startsWith(".")) {
                                serviceStarter.firebaseMessagingServiceClassName = context.packageName + serviceInfo.name
                            } else {
                                serviceStarter.firebaseMessagingServiceClassName = serviceInfo.name
                            }
                            serviceStarter.firebaseMessagingServiceClassName
                        } else {
                            Log.e("FirebaseMessaging", "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + serviceInfo.packageName + "/" + serviceInfo.name)
                            null
                        }
                    }
                }
                if (className != null) {
                    serviceIntent.setClassName(context.packageName, className)
                }
                try {
                    // With the wake lock permission the start goes through WakeLockHolder,
                    // otherwise through startService.
                    val component = if (serviceStarter.hasWakeLockPermission(context)) WakeLockHolder.startWakefulService(context, serviceIntent) else context.startService(serviceIntent)
                    // Returns -1 when the service started, 404 when no service matched, 401 on
                    // SecurityException and 402 on IllegalStateException, which startService
                    // throws when a background app may not start services.
                    if (component == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                        404
                    } else {
                        -1
                    }
                } catch (e: SecurityException) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
                    401
                } catch (e: IllegalStateException) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
                    402
                }
            }
            18 -> {
                val keyStore = first as PivKeyStoreSpi
                val sessionProvider = third as Result<*, *>
                val session = sessionProvider.value as PivSession
                throw NullPointerException()
            }
            else -> (first as io.opentelemetry.context.Context).wrap(third as Callable<Any>).call()
        }
    }
}
