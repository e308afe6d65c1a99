/*
 * Ignores each ShowDeskCalenderView and returns the ref's current element cast to ScreenState; the
 * cast fails if the ref holds null or another type.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.ScreenState
import app.ui.state.ShowDeskCalenderView

class RefElementMapper(val elementRef: Ref.ObjectRef<*>) :
    Function<ShowDeskCalenderView, ScreenState> {
    override fun apply(it: ShowDeskCalenderView): ScreenState = elementRef.element as ScreenState
}
