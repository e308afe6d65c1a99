/*
 * Ignores its input and returns the ScreenState the shared ref holds at the moment apply runs.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.ScreenState
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

internal class RefValueFunction(
    private val ref: Ref.ObjectRef<ScreenState>,
) : Function<Any, ScreenState> {
    override fun apply(
        t: Any,
    ): ScreenState = ref.element
}
