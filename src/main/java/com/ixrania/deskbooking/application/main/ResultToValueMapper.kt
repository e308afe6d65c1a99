/*
 * Moves the floor from the app.ui.state action into this package's OnRoomFloorOptionSelected,
 * which has the same name.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.OnRoomFloorOptionSelected as RoomFloorOptionAction

object ResultToValueMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return OnRoomFloorOptionSelected((t as RoomFloorOptionAction).floor)
    }
}
