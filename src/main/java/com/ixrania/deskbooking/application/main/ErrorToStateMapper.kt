/*
 * Wraps any Throwable into an OnQuickBookFailure event, typed as Any; companion keeps one shared
 * instance.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

class ErrorToStateMapper : Function<Throwable, Any> {
    override fun apply(error: Throwable): Any {
        return OnQuickBookFailure(error)
    }

    companion object {
        @JvmField
        val instance: ErrorToStateMapper = ErrorToStateMapper()
    }
}
