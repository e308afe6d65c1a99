// Stand-in for Firebase messaging's ServiceStarter (Firebase is not booted in this build): the queue of messaging events, the cached service class name and the wake-lock permission check that the app's start of the messaging service reads.
package com.google.firebase.messaging

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import java.util.ArrayDeque
import java.util.Queue

class ServiceStarter private constructor() {

    /** Intents waiting for the messaging service to take them. */
    val messagingEvents: Queue<Intent> = ArrayDeque()

    /** The app's messaging service class, once resolved. */
    var firebaseMessagingServiceClassName: String? = null

    fun hasWakeLockPermission(context: Context): Boolean =
        context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED

    companion object {
        private val instance = ServiceStarter()

        @JvmStatic
        fun getInstance(): ServiceStarter = instance
    }
}
