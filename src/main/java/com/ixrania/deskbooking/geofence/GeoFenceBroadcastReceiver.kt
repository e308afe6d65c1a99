/*
 * Receives geofence transition broadcasts through the Intune MAM receiver base and forwards each
 * intent unchanged to GeoFenceTransitionsJobIntentService, queued under that service's JOB_ID, so
 * the work runs outside the receiver callback.
 */
package com.ixrania.deskbooking.geofence

import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver

class GeoFenceBroadcastReceiver : MAMBroadcastReceiver() {
    override fun onMAMReceive(context: Context, intent: Intent) {
        // Hand the transition intent over to GeoFenceTransitionsJobIntentService as queued job work
        val name = ComponentName(context, GeoFenceTransitionsJobIntentService::class.java)
        JobIntentService.enqueueWork(context, name, GeoFenceTransitionsJobIntentService.JOB_ID, intent)
    }
}
