/*
 * Processes geofence transition intents queued by the broadcast receiver. onHandleWork unpacks the
 * geofencing event and logs errors; for entries and exits it sends analytics events, and on entry
 * it also subscribes to the stored preferences and reports permission and power-save status. The
 * other helpers read preferences on an io thread, deliver results on the main thread, and keep the
 * resulting Disposable in one of the instance fields. fenceSubscription is shared by
 * loadGeofenceList, logTitledEvent and logUserEvent, so it holds only the most recent of those
 * subscriptions. showNotification posts a high-priority notification that opens MainActivity.
 */
package com.ixrania.deskbooking.geofence

import com.google.android.gms.location.GeofencingEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import app.dispatch3.ActionDispatcher


import app.session.BookingRepository

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.PowerManager
import android.util.Log

import androidx.core.app.JobIntentService

import app.desk.whoisin.DeskKeyMapper
import com.ixrania.deskbooking.R

import app.geofence.BookingGeofenceHandler
import app.geofence.PrefsNamePairMapper
import app.geofence.PrefsPairMapper
import app.geofence.PrefsValueMapper
import app.model.Preferences
import geofencing.ServiceProvider

import analytics.isCondecoUrlBlank
import analytics.isUserBlank
import analytics.sendApiEvent
import analytics.sendGeofencePermissionStatus
import analytics.sendTitledEvent
import analytics.sendUserEvent
import analytics.sendUserEventWithDefaults

import app.dispatch.CallbackDispatcher

import permissions.isGeofencePermissionGranted

import app.search.ResultDispatcher

import app.ui.state.BookingInfo

import com.ixrania.deskbooking.application.main.ConfirmationPresenterFactory
import com.ixrania.deskbooking.application.main.RxCallbackAdapter
import com.ixrania.deskbooking.application.main.MainActivity
import com.ixrania.deskbooking.application.main.StackUpdateConsumer
import com.ixrania.deskbooking.application.main.SubjectSupplier
import com.microsoft.intune.mam.client.app.C_2
import com.microsoft.intune.mam.client.app.NotificationManagementBehavior

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import java.util.ArrayList

class GeoFenceTransitionsJobIntentService : JobIntentService() {

    /**
     * Each of these fields holds the Disposable of the latest Rx chain assigned to it, and
     * assigning again replaces the reference to the earlier one.
     */
    var exitSubscription: Disposable? = null
    var enterSubscription: Disposable? = null
    var cancelSubscription: Disposable? = null
    var listSubscription: Disposable? = null
    var fenceSubscription: Disposable? = null
    var subscription: Disposable? = null
    /** The bookings reload after a geofence check-in (ResultDispatcher 10). */
    var bookingsObserver: Disposable? = null

    /**
     * These are lazy holders: each initializer runs on the first .value access, so a service
     * lookup happens only when a chain needs it, not when the service is constructed.
     */
    val presenter = lazy(ConfirmationPresenterFactory(14))
    val remoteDataSource = lazy(ServiceProvider(this, 0))
    val bookingRepository = lazy(ServiceProvider(this, 1))
    val preferencesObservable = lazy(ServiceProvider(this, 2))
    // The stored preferences the geofence check reads self-certification and location from.
    val userStateObservable = lazy { preferencesObservable.value as Observable<Any> }

    companion object {

        /**
         * This id is passed with every enqueueWork call for this service, and JobIntentService
         * expects all work for one component class to keep using the same job id.
         */
        const val JOB_ID = 0

        /**
         * Logs the start event, then subscribes at once to the repository's cancelBooking for
         * c.booking on the io scheduler, with results on the main thread. The request therefore
         * runs when this method is called, not when the returned Completable is subscribed. The
         * returned Completable is deferred, so it builds its source from the subject through
         * SubjectSupplier on each subscription.
         */
        @JvmStatic
        fun checkInCompletable(context: GeoFenceTransitionsJobIntentService, c: BookingInfo): Completable {
            sendUserEventWithDefaults(
                api = "/MobileAPI/DeskBookingService.svc/CheckIn",
                message = "API started",
                title = "Geofence CheckInAPI old"
            )

            // A new subject is created on every call and is passed to both observer callbacks and
            // to the returned Completable.
            val result = io.reactivex.rxjava3.subjects.CompletableSubject.create()
            // Both observer callbacks are handed c and result, the same subject the returned completable
            // is built over. The observer is kept in cancelSubscription.
            val source = (context.bookingRepository.value as BookingRepository)
                .cancelBooking(c.booking)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            val completable: Completable = source.observeOn(AndroidSchedulers.mainThread())
            val observer = CallbackCompletableObserver(
                ResultDispatcher(9, context, c, result),
                ActionDispatcher(7, context, c, result)
            )
            completable.subscribe(observer)
            context.cancelSubscription = observer
            return Completable.defer(SubjectSupplier(result, 5))
        }

        @JvmStatic
        fun loadGeofenceList(
            context: GeoFenceTransitionsJobIntentService,
            owaSession: String
        ) {
            // When either blank check is true, the preferences are read first and mapped by
            // PrefsPairMapper. StackUpdateConsumer then receives the result along with the event
            // name, owaSession and this service. Otherwise the API event is sent right away, with
            // empty strings and false for the remaining arguments.
            if (isUserBlank() || isCondecoUrlBlank()) {
                context.fenceSubscription = (context.preferencesObservable.value as Observable<Preferences>)
                    .map(PrefsPairMapper)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(StackUpdateConsumer("Geofence ListV2", false, owaSession, "", "", context, 1), BookingGeofenceHandler(context, 6))
            } else {
                sendApiEvent(
                    "Geofence ListV2",
                    owaSession,
                    "",
                    false,
                    "",
                    ""
                )
            }
        }
    }

    override fun onHandleWork(intent: Intent) {
        // Read the geofencing event from the intent extras
        // With neither a geofence list nor an error code, no event is built and the work ends
        // without doing anything.
        val geofencingEvent = GeofencingEvent.fromIntent(intent)

        // Inside apply, the event's members (hasError, errorCode, geofenceTransition,
        // triggeringGeofences) are reachable directly, while resources and getString still resolve
        // to the service.
        geofencingEvent?.apply {
            if (hasError()) {
                // Codes 1000, 1001 and 1002 are the Play services geofence status codes for
                // geofencing not available, too many geofences and too many pending intents. Any
                // other code gets the generic message.
                val errorMessage = when (errorCode) {
                    1000 -> resources.getString(R.string.geofence_not_available)
                    1001 -> resources.getString(R.string.geofence_too_many_geofences)
                    1002 -> resources.getString(R.string.geofence_too_many_pending_intents)
                    else -> resources.getString(R.string.unknown_geofence_error)
                }
                Log.e("GeoFenceTransitionsIS", errorMessage)
                // Returning here ends the work with no transition handling and no analytics.
                return
            }

            // 1 is the Geofence enter transition and 2 the exit transition. Dwell or any other
            // value reaches the else branch and is only logged.
            when (geofenceTransition) {

                1 -> {

                    (triggeringGeofences as List<*>?)?.apply {
                        // Inside this apply, this is the triggering geofence list:
                        // DeskKeyMapper(2) turns each element into text and the results are joined
                        // with commas, so three geofences give one details string containing two
                        // commas.
                        sendUserEventWithDefaults(
                            message = "Geofence Entered",
                            details = joinToString(",") { DeskKeyMapper(2)(it) as CharSequence },
                            title = "Geofence Entered"
                        )
                        // The entered geofence list is passed to RxCallbackAdapter together with
                        // the service, alongside the preferences value mapped by PrefsValueMapper.
                        // Errors go to BookingGeofenceHandler.
                        enterSubscription = (preferencesObservable.value as Observable<Preferences>)
                            .map(PrefsValueMapper)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RxCallbackAdapter(24, this@GeoFenceTransitionsJobIntentService, this), BookingGeofenceHandler(this@GeoFenceTransitionsJobIntentService, 3))
                    }

                    // The permission status is sent on every enter event, even when the triggering
                    // list is null.
                    val sendGeofencePermissionEnabled = isGeofencePermissionGranted(this@GeoFenceTransitionsJobIntentService)
                    // A missing PowerManager counts as not in power-save mode, and the power-save
                    // flag is what gets reported as battery optimization.
                    val isPowerSaveMode = (getSystemService(Context.POWER_SERVICE) as PowerManager?)?.isPowerSaveMode ?: false
                    val batteryOptimizedAppEnabled = isPowerSaveMode
                    sendGeofencePermissionStatus(sendGeofencePermissionEnabled, batteryOptimizedAppEnabled)
                }

                // An exit only logs the geofences through DeskKeyMapper(3): no preferences are
                // read and no subscription is kept.
                2 -> {
                    (triggeringGeofences as List<*>?)?.apply {
                        sendUserEventWithDefaults(
                            message = "Geofence Exited",
                            details = joinToString(",") { DeskKeyMapper(3)(it) as CharSequence },
                            title = "Geofence Exited"
                        )
                    }
                }

                else -> {
                    // The unexpected transition number is formatted into the logged message.
                    Log.e("GeoFenceTransitionsIS", getString(R.string.geofence_transition_invalid_type, geofenceTransition))
                }
            }
        }
    }

    /**
     * Writes through analytics.logMessage under the same tag as the error logs in onHandleWork.
     */
    fun logMessage(message: String) = analytics.logMessage("GeoFenceTransitionsIS", message)

    fun logTitledEvent(owaSession: String, title: String) {

        // This follows the same pattern as loadGeofenceList. With a blank user or URL, the
        // preferences are mapped by PrefsNamePairMapper and handed to ResultDispatcher with the
        // session and title. Otherwise the titled event goes out directly under Geofence Logs.
        if (isUserBlank() || isCondecoUrlBlank()) {
            fenceSubscription = (preferencesObservable.value as Observable<Preferences>)
                .map(PrefsNamePairMapper)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultDispatcher(11, owaSession, title, this), BookingGeofenceHandler(this, 7))
        } else {
            sendTitledEvent("Geofence Logs", owaSession, "", title)
        }

    }

    fun logUserEvent(owaSession: String, userName: String, title: String) {

        // With a blank user or URL, the preferences are mapped by PrefsPairMapper and go to
        // CallbackDispatcher with the session, user name and title. Otherwise sendUserEvent is
        // called with them straight away.
        if (isUserBlank() || isCondecoUrlBlank()) {
            fenceSubscription = (preferencesObservable.value as Observable<Preferences>)
                .map(PrefsPairMapper)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(21, owaSession, userName, title, this), BookingGeofenceHandler(this, 0))
        } else {
            sendUserEvent(owaSession, userName, title = title)
        }

    }

    fun showNotification(id: Int, title: String, message: String) {
        val channelId = "desk_channel_01" // The id of the channel.

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created on every call with the same id. Android keeps an existing
        // channel's importance, so the first creation fixes it.
        val channel = NotificationChannel(channelId, getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH)

        notificationManager.createNotificationChannel(channel)

        // Intent to launch the main activity
        val resultIntent = Intent(applicationContext, MainActivity::class.java)

        // Build the back stack for the intent
        val resultPendingIntent = TaskStackBuilder.create(this)
            .apply {
                // addParentStack adds MainActivity's declared parent chain, so Back from the
                // opened activity follows that chain.
                addParentStack(ComponentName(this@GeoFenceTransitionsJobIntentService, MainActivity::class.java))
                addNextIntent(resultIntent)
            }.run {
                // Request code 0 with an identical intent yields the same PendingIntent for every
                // notification posted here. FLAG_IMMUTABLE stops other apps from changing its
                // intent.
                getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
            }

        // Create the notification based on the style

        val builder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.drawable.ic_condecoletter)
            // PRIORITY_MAX matters on systems without channels; where channels exist, the
            // IMPORTANCE_HIGH channel decides.
            setPriority(NotificationCompat.PRIORITY_MAX)
            setContentTitle(title)
            setColor(ContextCompat.getColor(applicationContext, R.color.condeco_aqua))
            setContentText(message)
            setContentInfo(message)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))

            // Open the main activity when the notification is tapped
            setContentIntent(resultPendingIntent)
            setChannelId(channelId)
            // Automatically remove the notification on click
            setAutoCancel(true)
        }.build()


        (C_2.a.a() as NotificationManagementBehavior).`notify`(notificationManager, id, builder)
    }

}
