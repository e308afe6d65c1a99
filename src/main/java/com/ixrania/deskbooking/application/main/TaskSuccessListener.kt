package com.ixrania.deskbooking.application.main

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands a task's result to a function: kind 1 is the geofence registration, whose success the
 * main presenter logs and follows up.
 */
class TaskSuccessListener(val kind: Int, val onResult: (Any?) -> Any?) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        onResult(result)
    }
}
