/*
 * Maps an RxJava error into a LoadingGroupSettingsState with loading turned off, the error kept
 * and the group left at its default.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

object ErrorToLoadingStateMapper : Function<Throwable, LoadingGroupSettingsState> {

    private fun toLoadingState(error: Throwable): LoadingGroupSettingsState{
        return LoadingGroupSettingsState(
            isLoading = false,
            error = error
        )
    }
    override fun apply(error: Throwable): LoadingGroupSettingsState  = toLoadingState(error)
}
