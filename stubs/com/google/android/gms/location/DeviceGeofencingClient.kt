// Stand-in for the geofencing client of Play services location (Google Play services does not run under Robolectric): keeps the geofences added, each with the pending intent its transitions go to, for this install, as the device's location service does.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DeviceGeofencingClient private constructor(private val application: Context) : GeofencingClient {

    /** The geofences in force, by request id, with the pending intent that their transitions are sent to. */
    val geofences = LinkedHashMap<String, Pair<Geofence, PendingIntent>>()

    override fun addGeofences(request: GeofencingRequest, pendingIntent: PendingIntent): Task<Void> {
        synchronized(geofences) { request.geofences.forEach { geofences[it.requestId] = it to pendingIntent } }
        return Tasks.forResult(null)
    }

    override fun removeGeofences(pendingIntent: PendingIntent): Task<Void> {
        synchronized(geofences) { geofences.values.removeIf { it.second == pendingIntent } }
        return Tasks.forResult(null)
    }

    override fun removeGeofences(requestIds: List<String>): Task<Void> {
        synchronized(geofences) { requestIds.forEach { geofences.remove(it) } }
        return Tasks.forResult(null)
    }

    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = throw UnsupportedOperationException("Google Play services is not on this device")

    companion object {
        private var client: DeviceGeofencingClient? = null

        /** The client of this install: a new application (a new install) starts with no geofences. */
        @JvmStatic
        @Synchronized
        fun of(context: Context): DeviceGeofencingClient {
            val application = context.applicationContext ?: context
            return client?.takeIf { it.application === application } ?: DeviceGeofencingClient(application).also { client = it }
        }
    }
}
