/*
 * Pairs each calendar-view action with the screen state held in a shared reference at that moment.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.ScreenState
import app.ui.state.ShowNorteVexCalenderView
import kotlin.Pair
import kotlin.jvm.internal.Ref

class ActionPairer(val lastElement: Ref.ObjectRef<ScreenState?>) :
    Function<ShowNorteVexCalenderView, Pair<ScreenState?, ShowNorteVexCalenderView>> {

    override fun apply(action: ShowNorteVexCalenderView): Pair<ScreenState?, ShowNorteVexCalenderView> {
        // The state is read when the action arrives and may be null.
        return Pair(lastElement.element, action)
    }
}
