/*
 * Maps every book-best-available action to whatever the shared ref holds when apply runs; a value
 * that is not a ScreenState makes the cast throw.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.OnBookBestAvailableAction
import app.ui.state.ScreenState

class ObjectRefElementFunction2(val view: Ref.ObjectRef<Any?>) :
    Function<OnBookBestAvailableAction, ScreenState> {
    override fun apply(action: OnBookBestAvailableAction): ScreenState {
        return view.element as ScreenState
    }
}
