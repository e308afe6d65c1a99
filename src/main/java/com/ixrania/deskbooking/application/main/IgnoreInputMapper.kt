/*
 * Maps any ScreenState to the ScreenStateChanged event and drops its contents; other inputs throw
 * ClassCastException.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.ScreenState
import io.reactivex.rxjava3.functions.Function

object IgnoreInputMapper : Function<Any, Any> {

  override fun apply(any: Any): Any {
    return (any as ScreenState).let { ScreenStateChanged }
  }
}
