/*
 * Ignores the SelectTdAttributes value and returns the ScreenState stored in the shared Ref, read
 * again on each apply call.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.ScreenState
import app.ui.state.SelectTdAttributes
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

internal class LatestStateFromResultMapper(private val stateRef: Ref.ObjectRef<ScreenState>) :
    Function<SelectTdAttributes, ScreenState> {
    override fun apply(it: SelectTdAttributes): ScreenState {
        return stateRef.element
    }
}
