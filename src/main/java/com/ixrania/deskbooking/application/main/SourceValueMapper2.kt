/*
 * Replaces each OnFindDesksClicked event with the ScreenState that the shared Ref holds when the
 * click is processed.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.OnFindDesksClicked
import app.ui.state.ScreenState

class SourceValueMapper2(val source: Ref.ObjectRef<ScreenState>) : Function<OnFindDesksClicked, ScreenState> {

    override fun apply(it: OnFindDesksClicked) = source.element
}
