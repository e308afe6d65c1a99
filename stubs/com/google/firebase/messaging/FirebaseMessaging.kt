// Stand-in for Firebase messaging's FirebaseMessaging (Firebase is not booted in this build): hands out this install's registration token.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val registrationToken: String = UUID.randomUUID().toString()

    /** This install's registration token. */
    val token: Task<String>
        get() = Tasks.forResult(registrationToken)

    /** The token, read on the calling thread (the shrunk name the token task's runnable calls). */
    fun a(): String = registrationToken

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
