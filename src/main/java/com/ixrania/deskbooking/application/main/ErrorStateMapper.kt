/*
 * Turns a stream error into a WSRoomContext that is not loading and carries that error.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

object ErrorStateMapper : Function<Throwable, WSRoomContext> {

    override fun apply(it: Throwable): WSRoomContext {
        return WSRoomContext(isLoading = false, error = it)

    }
}
