/*
 * Turns an upstream error into a non-loading CheckInState.StateData that carries that error.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

object ErrorToCheckInStateMapper : Function<Throwable, CheckInState.StateData> {

    override fun apply(it: Throwable): CheckInState.StateData {
         return CheckInState.StateData(isLoading = false, error = it)
    }
}
