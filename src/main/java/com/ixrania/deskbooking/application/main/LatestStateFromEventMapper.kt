/*
 * Ignores the DismissDatePicker event and returns whatever ScreenState the shared Ref holds when
 * apply runs, so later writes are seen.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.DismissDatePicker
import app.ui.state.ScreenState
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

internal class LatestStateFromEventMapper(private val stateRef: Ref.ObjectRef<ScreenState>) :
    Function<DismissDatePicker, ScreenState> {
    override fun apply(it: DismissDatePicker): ScreenState {
        return stateRef.element
    }
}
