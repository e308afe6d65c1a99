/*
 * Maps every ScreenState to ClearAllSelectedAttributesEvent.INSTANCE; any other input throws
 * ClassCastException at the cast.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.ScreenState

object EmptyResultMapper : Function<Any, MainEvent>{
    override fun apply(t: Any): MainEvent = when(val b = t as ScreenState){
        else -> ClearAllSelectedAttributesEvent.INSTANCE
    }

}
