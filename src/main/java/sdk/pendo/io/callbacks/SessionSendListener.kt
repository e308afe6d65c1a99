/*
 * Callbacks for sending session data and for learning whether a session was sent or saved.
 */
package sdk.pendo.io.callbacks

import sdk.pendo.io.models.SessionData
import java.io.IOException

/**
 * Callback for sending sessions.
 */
interface SessionSendListener {
    @Throws(IOException::class)
    fun send(sessionData: SessionData?) {
        // By default, send omits device info.
        sendWithDeviceInfo(sessionData, false)
    }

    @Throws(IOException::class)
    fun sendWithDeviceInfo(sessionData: SessionData?, shouldSendDeviceInfo: Boolean)
    fun onSessionSent(wasSent: Boolean)
    fun onSessionSaved(wasSent: Boolean)
}
