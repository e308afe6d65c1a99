/*
 * Maps each clear-all-attributes action to the ScreenState held in the shared Ref at that moment
 * and ignores the action; a null or other element makes the cast throw.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.OnClearAllRBSelectedAttributesAction
import app.ui.state.ScreenState

class RefElementFunction(val holder: Ref.ObjectRef<Any?>) : Function<OnClearAllRBSelectedAttributesAction, ScreenState> {

    override fun apply(it: OnClearAllRBSelectedAttributesAction): ScreenState {
        return (holder.element as ScreenState)
    }
}
