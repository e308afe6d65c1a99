/*
 * Intune-managed broadcast receiver that reads a tag and a bookings list from the incoming intent.
 * On API 33 and above, a non-empty list is paired with its tag, and any exception raised while
 * handling it is logged rather than left to crash the receiver.
 */
package com.ixrania.condeco.application

import analytics.ErrorHandlerFactory
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ixrania.deskbooking.application.qrscanner.IntentBundleHelpers
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver

class BookingsActionReceiver : MAMBroadcastReceiver() {
    override fun onMAMReceive(context: Context?, intent: Intent?) {
        // A null intent carries nothing to read, so the receiver returns without logging.
        if (intent == null) return

        // A missing tag becomes an empty string, so the pair built below never holds a null tag.
        val tag = intent.getStringExtra("extra_tag") ?: ""
        // Below API 33 the bookings are never read and nothing is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val bookings = IntentBundleHelpers.getBookingsExtra(intent)
            try {
                if (bookings != null && bookings.isNotEmpty()) {
                    val data = tag to bookings
                    // There is no delivery target, so delivery fails and is logged below
                    throw NullPointerException()
                }
            } catch (e: Exception) {
                ErrorHandlerFactory.logError(
                    "LocalNotifications", "Error when delivering bookings null", e
                )
            }
        }
    }
}
