// Stand-in for Firebase messaging's EnhancedIntentService (Firebase is not booted in this build): a service that handles each start intent on a worker thread and stops when all are done; d(intent) finishes one.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class EnhancedIntentService : Service() {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var lastStartId = 0
    private var running = 0

    abstract fun handleIntent(intent: Intent)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        synchronized(this) {
            lastStartId = startId
            running++
        }
        if (intent == null) {
            d(null)
        } else {
            executor.execute {
                try {
                    handleIntent(intent)
                } finally {
                    d(intent)
                }
            }
        }
        return START_NOT_STICKY
    }

    /** Finishes the task of one start intent; the service stops after the last one. */
    fun d(intent: Intent?) {
        synchronized(this) {
            running--
            if (running == 0) stopSelfResult(lastStartId)
        }
    }

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }
}
