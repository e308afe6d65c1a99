/*
 * Handles presenter callbacks. As a failure listener it reports a failed geofence registration
 * once per geofence. As an Rx Action it runs a task chosen by taskId against the shared
 * AndroidMainPresenter.
 */
package com.ixrania.deskbooking.application.main

import analytics.sendGeofenceEvent
import analytics.sendLoginEvent
import analytics.setAccessToken
import analytics.setGuid
import analytics.setJwtUserName
import analytics.setTokenExpiry
import analytics.setUName
import analytics.setUser
import io.reactivex.rxjava3.functions.Action
import app.support.CookieJarHolder
import com.google.android.gms.tasks.OnFailureListener

class MainScreenTaskHandler(
    val context: AndroidMainPresenter,
    val taskId: Int
) : Action,
    OnFailureListener {

    override fun onFailure(exception: Exception) {
        val request = context.buildGeofenceRequest()
        // Sends one analytics event per geofence in the rebuilt request, each with the exception
        // message; an empty list sends nothing.
        request.geofences.run {
            forEach {
                sendGeofenceEvent(
                    triggerCriteria = "Geofence failure ${exception.message}",
                    geofenceId = it.requestId,
                    message = "addGeoFence called",
                    screenName = "Geofence Register"
                )
            }
        }
    }

    override fun run() {
        when (taskId) {
            // Task 1 logs out: it clears cookies, disposes the presenter's subscriptions, clears
            // notifications, blanks the analytics identity fields, then reloads the bookings
            // count. Any other id refreshes team days with false.
            1 -> {
                CookieJarHolder.getCookieJar(context.context).clear()
                context.disposables.dispose()
                context.notificationLoader.value.update(null)
                sendLoginEvent(description = "User logged out", eventName = "LogOutEvent")
                setUser("")
                setGuid("")
                setAccessToken("")
                setUName("")
                setJwtUserName("")
                setUser("")
                setAccessToken("")
                setTokenExpiry("")
                context.reloadBookingsCount()
            }

            else -> context.refreshTeamDays(false)
        }
    }
}
