package com.bumptech.glide

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import com.ixrania.condeco.domain.InvalidServerResponseException
import com.ixrania.condeco.domain.InvalidUriException
import com.ixrania.condeco.domain.ServerErrorException
import okhttp3.internal.http.HttpMethod

/**
 * The app's helpers that the shrinker moved into this package: the feature set of the server's
 * API version (b), network availability (l), child-view lookup for bindings (d), whether an
 * HTTP method carries a body (p) and the text of a failed action (e).
 *
 * A version reads as supported when it is a dotted list of numbers such as "3.2"; every
 * version-gated feature is on for a supported version and off otherwise.
 */
class c_2 private constructor(val isSupported: Boolean) {

    val versionCode get() = isSupported
    val code get() = isSupported
    val d get() = isSupported
    val e get() = isSupported
    val h get() = isSupported
    val i get() = isSupported
    val l get() = isSupported
    val m get() = isSupported
    val n get() = isSupported
    val o get() = isSupported
    val p get() = isSupported
    val r get() = isSupported
    val allDay get() = isSupported
    val allDayEnabled get() = isSupported
    val allowAlternate get() = isSupported
    val apiInitials get() = isSupported
    val bookingValidationEnabled get() = isSupported
    val deskPlanEnabled get() = isSupported
    val deskSearchByFeatures get() = isSupported
    val displayOccupancy get() = isSupported
    val enableMultiDesk get() = isSupported
    val enabled get() = isSupported
    val floorPlanEnabled get() = isSupported
    val geofenceCheckInSupported get() = isSupported
    val groupSettingsEnabled get() = isSupported
    val groupVisibilitySupported get() = isSupported
    val hasTeams get() = isSupported
    val hyperPoolEnabled get() = isSupported
    val includeInactive get() = isSupported
    val isAnyCapacityEnabled get() = isSupported
    val isBookingEnabled get() = isSupported
    val isBookingRestrictionsSupported get() = isSupported
    val isMiniEditEnabled get() = isSupported
    val isValidRange get() = isSupported
    val listBookingsOption get() = isSupported
    val locationSearchEnabled get() = isSupported
    val multiDeskEnabled get() = isSupported
    val overrideEnabled get() = isSupported
    val pairable get() = isSupported
    val pushNotificationsEnabled get() = isSupported
    val restrictToDevice get() = isSupported
    val rtoShowEnabled get() = isSupported
    val seeWhoIsInEnabled get() = isSupported
    val showFloorPlan get() = isSupported
    val supportsGroupSettings get() = isSupported
    val supportsRoomAvailability get() = isSupported
    val unavailableDeskSearch get() = isSupported
    val useNewSearchApi get() = isSupported
    val usesUrlKey get() = isSupported

    companion object {
        private val VERSION = Regex("\\d+(\\.\\d+)*")

        /** The feature set of the server's API version as stored at sign-in. */
        @JvmStatic
        fun b(apiVersion: String?): c_2 = c_2(apiVersion != null && VERSION.matches(apiVersion.trim()))

        /** The direct child of root with the given id, or null (a binding's optional view). */
        @JvmStatic
        fun <T : View> d(id: Int, root: View): T? {
            if (root !is ViewGroup) return null
            for (index in 0 until root.childCount) {
                root.getChildAt(index).findViewById<T>(id)?.let { return it }
            }
            return null
        }

        /** True when the device has a connected network. */
        @JvmStatic
        fun l(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false
            @Suppress("DEPRECATION")
            return manager.activeNetworkInfo?.isConnected == true
        }

        /**
         * message followed by a sentence for the cause: the server's own error text, a bad
         * response or a bad address. Any other cause leaves message as it is.
         */
        @JvmStatic
        fun e(context: Context, error: Throwable, message: String): String = when (error) {
            is ServerErrorException -> message + " " + context.getString(2131952003, error.message)
            is InvalidServerResponseException -> message + " " + context.getString(2131951964)
            is InvalidUriException -> message + " " + context.getString(2131951966)
            else -> message
        }

        /** True when a request with this method may carry a body. */
        @JvmStatic
        fun p(method: String): Boolean = HttpMethod.permitsRequestBody(method)
    }
}
