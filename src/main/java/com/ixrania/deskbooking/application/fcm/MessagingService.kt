/*
 * Handles Firebase data messages by reading their Type field case-insensitively, recording the
 * type through the injected session stream, and, for a geofence message, removing geofences
 * registered under this service's broadcast PendingIntent before starting a delayed read of the
 * session. The init block takes the repository, session stream and preference store from the
 * application's injector. Both Rx subscriptions are kept in fields, and each new call overwrites
 * the previous one.
 */
package com.ixrania.deskbooking.application.fcm

import android.app.PendingIntent
import android.content.Intent
import com.ixrania.deskbooking.geofence.GeoFenceBroadcastReceiver
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.booking.TeamRepository as DataRepository
import app.booking2.Injector
import app.booking2.AppComponent
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import analytics.Logger
import app.prefs.AppPreferences
import app.prefs.PreferenceStore
import util.PendingIntents

class MessagingService : FirebaseMessagingService() {
    /**
     * Lazy, so AppComponent.get() first runs when the init block touches the injector.
     */
    private val injector: Injector by lazy { AppComponent.get() }
    private var subscription: Disposable? = null
    private var pendingObserver: Disposable? = null
    private var geofencingClient : GeofencingClient? = null
    private var pendingIntent: PendingIntent? = null
    private val repository : DataRepository
    private val bookingsStream : Observable<AppPreferences>
    private val preferences : PreferenceStore
    private var geofences: List<Geofence> = ArrayList()
    private var properties: Map<String, String> = LinkedHashMap()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A message without a data payload returns here, before anything is tracked.
        if (remoteMessage.data.isEmpty()) {
            return
        }
        // Lowercasing with a fixed locale makes "GeoFence" match "geofence"; a missing key gives
        // null, which reaches trackNotification as the text "null".
        val type = remoteMessage.data["Type"]?.lowercase(Locale.ENGLISH)

        // Runs for every message with data, including unsupported types.
        trackNotification("FCM notification Type", type.toString())

        try {
            when (type) {
                "workstatus" ->  {
                }
                "geofence" -> {
                    geofencingClient = LocationServices.getGeofencingClient(applicationContext)
                    // Removal matches geofences by the cached PendingIntent, so it must be the
                    // same instance used when they were added.
                    geofencingClient?.removeGeofences(getGeofencePendingIntent())?.addOnSuccessListener {
                    }?.addOnFailureListener {
                    }
                    // Called right after the removal request, so it does not wait for removal to
                    // finish.
                    this.awaitWorkStatus()
                }
                else -> {
                    // Unsupported data types are ignored.
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown synchronously land here; errors inside the Rx chains go to
            // their own handlers.
            Logger.error("MessagingService", "Failed to process push notification", e)
        }
    }

    override fun onNewToken(token: String) {
    }

    fun trackNotification(eventName: String, payload: String) {
        subscription = bookingsStream
            .flatMapSingle { data -> Single.just(data) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }) { t -> Logger.error("MessagingService", "Failed to track notification", t) }
    }

    /**
     * Created once and cached, with request code 0 and FLAG_UPDATE_CURRENT.
     */
    fun getGeofencePendingIntent(): PendingIntent {
        if (pendingIntent != null) {
            return pendingIntent as PendingIntent
        }
        val intent = Intent(applicationContext, GeoFenceBroadcastReceiver::class.java)
        pendingIntent = PendingIntents.getBroadcast(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        return pendingIntent as PendingIntent
    }

    /**
     * INITIAL_TRIGGER_ENTER fires an enter event at registration if the device is already inside a
     * fence.
     */
    fun buildGeofencingRequest(): GeofencingRequest {
        val builder = GeofencingRequest.Builder()
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
        builder.addGeofences(geofences)
        return builder.build()
    }

    companion object {

        const val DEFAULT_PRIORITY = 0
    }

    /**
     * Property initializers and init blocks run in textual order, so geofences and properties
     * exist before this runs. The injector is the one the application set up.
     */
    init {
        repository = injector.createSettingsRepository()
        // fromCallable reads injector.session on each subscription rather than once here.
        bookingsStream = Observable.fromCallable { injector.session }
        preferences = injector.session
    }

    /**
     * Waits 200 ms, reads the session once on the io scheduler, and delivers the result on the
     * main thread.
     */
    fun awaitWorkStatus() { this.pendingObserver = this.bookingsStream.singleElement().flatMap{ p ->
        Maybe.just(p)}.delaySubscription(200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            },
            {
            })
    }
}
