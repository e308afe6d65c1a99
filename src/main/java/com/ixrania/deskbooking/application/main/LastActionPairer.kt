/*
 * Pairs each room-attribute selection with the screen state held in a shared reference at that
 * moment.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.OnRoomAttributeSelected
import app.ui.state.ScreenState
import kotlin.Pair
import kotlin.jvm.internal.Ref

class LastActionPairer(val lastElement: Ref.ObjectRef<ScreenState?>) :
    Function<OnRoomAttributeSelected, Pair<ScreenState?, OnRoomAttributeSelected>> {

    override fun apply(action: OnRoomAttributeSelected): Pair<ScreenState?, OnRoomAttributeSelected> {
        // The state is read when the action arrives and may be null.
        return Pair(lastElement.element, action)
    }
}
