/*
 * Handles Firebase Cloud Messaging callbacks. onMessageReceived turns location check-in
 * notification payloads into a local notification. For every message that has a notification part,
 * it also queries today's team bookings and runs the resulting Completable work. onNewToken sends
 * the new token through the booking remote chain. Channels are read from the system into
 * knownChannels before any is created, and a running counter supplies notification ids.
 * Repositories come from lazy holders resolved on first use, and Rx work runs on the io scheduler
 * with results observed on the main thread.
 */
package com.ixrania.messaging

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import app.booking.TeamRepository

import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent

import com.ixrania.condeco.remote.okhttp3.RemoteRequestFunction
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.ConfirmationPresenterFactory
import com.ixrania.deskbooking.application.main.MainActivity
import com.ixrania.deskbooking.application.main.ReleasableBookingsFunction
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage


import app.ui.listeners.TaggedFunctionAdapter

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import pushhandlers.SubscriptionCallback
import pushhandlers.ServiceProvider

import errors.ErrorHandler

import dates.toDate

import java.util.LinkedHashMap

import analytics.sendLoginEvent

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * Built once when the companion is initialized. Its id must match defaultChannelId, which
         * the builder falls back to when a message names no channel.
         */
        val defaultChannel = NotificationChannel(
            "condeco_1991",
            "CondecoChannel",
            NotificationManager.IMPORTANCE_HIGH
        )
    }


    var subscription: Disposable? = null
    /**
     * Starts at 0 for each service instance and rises by one per posted notification, so a new
     * instance counts again from 0.
     */
    var notificationCounter = 0
    /**
     * Used as a set of channel ids already known to the system; entries are only added here.
     */
    val knownChannels: MutableMap<String, String> = LinkedHashMap()
    val defaultChannelId = "condeco_1991"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val applicationContext = applicationContext
        // A message without a notification part is ignored.
        remoteMessage.notification?.let {

            // Only the location check-in keys produce text: the first localization argument, or an
            // empty string, is formatted into the app string. Any other key leaves the prefix
            // empty, and an empty prefix means no local notification is posted.
            val titlePrefix = if (it.titleLocalizationKey == "locationcheckin_title") getString(R.string.locationcheckin_title, it.titleLocalizationArgs?.get(0) ?: "") else ""
            val errorMsgPrefix = if (it.bodyLocalizationKey == "locationcheckin_body") getString(R.string.locationcheckin_body, it.bodyLocalizationArgs?.get(0) ?: "") else ""

            // Sent for every notification message, before deciding whether to post anything.
            sendLoginEvent(
                message = "Notification titleKey ${it.titleLocalizationKey} BodyKey ${it.bodyLocalizationKey} $titlePrefix $errorMsgPrefix",
                eventName = "Notification"
            )

            // Only a location check-in title gets a local notification, and the body text may
            // still be empty.
            if (titlePrefix.isNotEmpty()) {
                val channelId: String? = it.channelId

                // Refreshes the cache from the system's channel list, so channels created in
                // earlier calls or by earlier instances are recognized.
                getSystemService(NotificationManager::class.java)?.notificationChannels?.onEach { channel ->
                            knownChannels[channel.id] = channel.id
                        }

                if (channelId != null) {
                    // An unknown channel id from the message gets a new channel named
                    // CondecoChannel plus that id, at maximum importance.
                    if (!knownChannels.containsKey(channelId)) {
                        NotificationChannel(
                                channelId, "CondecoChannel" + channelId, NotificationManager.IMPORTANCE_MAX
                        ).also { channel ->
                            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
                        }
                    }
                } else {
                    // Without a channel id in the message, the shared default channel is
                    // registered when its id is not yet known.
                    val channel: NotificationChannel? = defaultChannel
                    if (channel == null || !knownChannels.containsKey(channel.id)) {
                        val notificationManager = getSystemService(NotificationManager::class.java)
                        if (notificationManager != null && channel != null) {
                            notificationManager.createNotificationChannel(channel)
                        }
                    }
                }

                val intent = Intent(applicationContext, MainActivity::class.java)
                // Build the back stack for the intent
                val resultPendingIntent =
                    TaskStackBuilder.create(this)
                        .apply {
                            addParentStack(ComponentName(this@MyFirebaseMessagingService, MainActivity::class.java))
                            addNextIntent(intent)
                        }.run {
                            // Request code 0 is used for every notification, so they all share one
                            // PendingIntent that opens MainActivity.
                            getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
                        }

                // Create the notification based on the style
                val builder =
                        NotificationCompat.Builder(applicationContext, channelId ?: defaultChannelId).apply {
                            setSmallIcon(R.drawable.ic_condecoletter)
                            setContentTitle(titlePrefix)
                            setContentText(errorMsgPrefix)
                            setPriority(NotificationCompat.PRIORITY_MAX)
                            setContentIntent(resultPendingIntent)
                        }

                val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
                // notificationId is a unique int for each notification
                val notificationId = notificationCounter++
                val notification = builder.build()
                notificationManagerCompat.notify(notificationId, notification)
            }
            // Query the team repository for the current day
            val data1 = it.bodyLocalizationArgs?.get(0) ?: ""
            // Both values come from the first localization argument, and a missing argument
            // becomes an empty string. This part runs for every notification message, including
            // those that posted no local notification.
            val data2 = it.titleLocalizationArgs?.get(0) ?: ""
            // At 14:30 local time, today becomes that day's 00:00 and tomorrow the next day's
            // 00:00; both are converted with the system zone into the query range.
            val today = LocalDateTime.now().truncatedTo(ChronoUnit.DAYS)
            val tomorrow = today.plusDays(1L).truncatedTo(ChronoUnit.DAYS)
            val zone = ZoneId.systemDefault()
            val startDate = toDate(today, zone)
            val endDate = toDate(tomorrow, zone)

            // Members are split on commas and on " and ", so "A, B and C" gives "A", " B" and "C",
            // keeping the leading space. An empty string gives one empty element, and so does an
            // empty ids string.
            val members = data1.split(",", " and ")
            val ids = data2.split(",")

            // ReleasableBookingsFunction maps today's bookings using the ids and members, and
            // TaggedFunctionAdapter turns the mapped value into a Completable that is then run.
            // Completion goes to SubscriptionCallback and errors go to ErrorHandler.
            val source = (teamRepository.value as TeamRepository).bookingsBetween(startDate, endDate).toObservable()
                    .map(ReleasableBookingsFunction(ids, members, 1))
                    .flatMapCompletable(TaggedFunctionAdapter(this, 18) as io.reactivex.rxjava3.functions.Function<Any, Completable>)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            val completable: Completable = source.observeOn(AndroidSchedulers.mainThread())
            completable.subscribe(CallbackCompletableObserver(SubscriptionCallback(this, 0), ErrorHandler(this, 12)))

        }
    }

    override fun onNewToken(token: String) {
        // Each new token is mapped through RemoteRequestFunction on the remote source, and the two
        // SubscriptionCallback instances receive the success and the error. The field keeps only
        // the latest subscription.
        subscription = (bookingRemote.value as Observable<*>)
                .map(RemoteRequestFunction(token, 9) as io.reactivex.rxjava3.functions.Function<Any, Any>)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriptionCallback(this, 1), SubscriptionCallback(this, 2))
    }

    /**
     * Property initializers run at construction in declaration order, so these holders exist
     * before any callback even though they are declared last. Each lookup runs on first access.
     */
    val presenter = lazy(ConfirmationPresenterFactory(15))
    val bookingRemote = lazy(ServiceProvider(this, 0))
    val teamRepository = lazy(ServiceProvider(this, 1))
    /**
     * Declared with by, so it reads as the value itself, while the other holders need .value.
     */
    val bookingsInteractor by lazy(ServiceProvider(this, 2))
}
