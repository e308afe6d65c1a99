/*
 * Ignores the incoming SearchRoom and returns whatever ScreenState resultRef holds when apply
 * runs, so writes made to the shared ref before then are seen.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.ScreenState
import app.ui.state.SearchRoom

class ResultSupplier(val resultRef: Ref.ObjectRef<ScreenState>) : Function<SearchRoom, ScreenState> {
    override fun apply(t: SearchRoom): ScreenState = with(t){ resultRef.element }
}
