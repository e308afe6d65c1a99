package app.dispatch5

import com.google.firebase.messaging.FirebaseMessaging

/** Reads this install's messaging token on the calling thread (SwitchRunnable kind 22). */
class TokenFetcher(private val messaging: FirebaseMessaging) {
    fun fetch(): String = messaging.a()
}
