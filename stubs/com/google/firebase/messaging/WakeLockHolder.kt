// Stand-in for Firebase messaging's WakeLockHolder (no device wake lock here): starts the service for the intent.
package com.google.firebase.messaging

import android.content.ComponentName
import android.content.Context
import android.content.Intent

object WakeLockHolder {

    @JvmStatic
    fun startWakefulService(context: Context, intent: Intent): ComponentName? = context.startService(intent)
}
