/*
 * Pairs each calendar slot click with whatever the shared reference holds at the moment apply
 * runs, so a later change to the reference shows up in later pairs.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.OnCalendarSlotClicked

class ElementPairMapper(val elementRef: Ref.ObjectRef<Any?>) :
    Function<OnCalendarSlotClicked, Pair<Any?, OnCalendarSlotClicked>> {
    override fun apply(action: OnCalendarSlotClicked): Pair<Any?, OnCalendarSlotClicked> =
        elementRef.element to action
}
