package com.ixrania.deskbooking.application.main

import analytics.AppLog
import android.content.ContextWrapper
import android.content.Intent
import com.ixrania.deskbooking.R
import com.google.firebase.messaging.EnhancedIntentService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * kind decides the casts in onComplete: kind 0 needs a MainActivity target and a ReviewManager
 * payload, and any other kind needs an EnhancedIntentService and an Intent. A mismatch throws
 * ClassCastException.
 */
class TaskCompleteCallback<T>(
    val target: ContextWrapper, val payload: Any, val kind: Int
) : OnCompleteListener<T> {

    // kind=0: in-app review flow
    // any other kind: hands the intent back to the service
    override fun onComplete(task: Task<T>) {
        when (kind) {
            0 -> {
                val activity: MainActivity = target as MainActivity
                val reviewManager: ReviewManager = payload as ReviewManager
                if (task.isSuccessful) {
                    // A successful task can still yield null, and then no review flow starts.
                    val reviewInfo: ReviewInfo? = task.result as ReviewInfo?
                    if (reviewInfo != null) {
                        val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                        // The flow's end is not acted on.
                        flow.addOnCompleteListener { }
                    }
                } else {
                    // A failed task is only logged, and nothing is shown to the user.
                    val errorMessage: String = activity.getString(R.string.main_message_error_failed_to_show_in_app_review)
                    AppLog.logError("AndroidMainPresenter", errorMessage, task.exception)
                }
            }
            else -> {
                val service: EnhancedIntentService = target as EnhancedIntentService
                val intent: Intent = payload as Intent
                service.d(intent)
            }
        }
    }
}
