package com.ixrania.deskbooking.geofence

import H.r_2
import H.s_2

import android.app.job.JobWorkItem
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver

class GeoFenceBroadcastReceiver : MAMBroadcastReceiver() {
    override fun onMAMReceive(context: Context, intent: Intent) {
        // Hand the transition intent over to GeoFenceTransitionsJobIntentService as queued job work
        val name = ComponentName(context, GeoFenceTransitionsJobIntentService::class.java)
        // Lookup and creation of the enqueuer both happen under JobIntentService.sLock, so
        // concurrent broadcasts for this component share one cached entry instead of each creating
        // its own.
        synchronized(JobIntentService.sLock) {
            val workEnqueuers = JobIntentService.sClassWorkEnqueuer
            var workEnqueuer = workEnqueuers[name] as s_2?
            if (workEnqueuer == null) {
                workEnqueuer = r_2(context, name)
                workEnqueuers[name] = workEnqueuer
            }
            workEnqueuer.a()
            val jobEnqueuer = workEnqueuer as r_2
            jobEnqueuer.d.enqueue(jobEnqueuer.c, JobWorkItem(intent))
        }
    }
}
