/*
 * Turns each floor option picked on screen into a FloorSelected result carrying that floor.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.OnFloorOptionSelected

object BookingItemMapper : Function<OnFloorOptionSelected,FloorSelected> {
  override fun apply(it: OnFloorOptionSelected) = FloorSelected(
      it.floor
  )
}
