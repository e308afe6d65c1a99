package com.ixrania.deskbooking.application.main

/** The check-in's load: the loading flag and the error that ended it. */
sealed class CheckInState {
    data class StateData(val isLoading: Boolean, val error: Throwable? = null) : CheckInState()
}
