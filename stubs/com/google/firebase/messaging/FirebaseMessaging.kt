// Stand-in for Firebase messaging's FirebaseMessaging (Firebase is not booted in this build): hands out this install's registration token.
package com.google.firebase.messaging

import android.app.ActivityThread
import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor(private val application: Application?) {

    private val registrationToken: String = UUID.randomUUID().toString()

    /** This install's registration token. */
    val token: Task<String>
        get() = Tasks.forResult(registrationToken)

    /** The token, read on the calling thread (the shrunk name the token task's runnable calls). */
    fun a(): String = registrationToken

    companion object {
        private var instance: FirebaseMessaging? = null

        /** One instance, and so one token, per install: a new application (a new install) gets a new token. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseMessaging {
            val application = ActivityThread.currentApplication()
            return instance?.takeIf { it.application === application } ?: FirebaseMessaging(application).also { instance = it }
        }
    }
}
