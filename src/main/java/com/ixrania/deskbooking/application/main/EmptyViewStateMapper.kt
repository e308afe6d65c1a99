/*
 * Maps any ScreenState to the single EmptyViewState object and ignores the input.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.ScreenState

object EmptyViewStateMapper : Function<ScreenState, EmptyViewState> {

    override fun apply(it: ScreenState) = EmptyViewState
}
