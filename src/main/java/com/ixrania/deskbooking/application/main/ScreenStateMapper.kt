/*
 * Combines six loaded values into one booking screen state, filling gaps with calendar defaults.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import model.CalendarDefaults
import model.CalendarState
import model.FreeDesks
import model.ResourceClass
import mvp.FloorSelection

object ScreenStateMapper :
    Function<Tuple6<CalendarState, FreeDesks, Collection<ResourceClass>, String, Collection<*>, FloorSelection>, BookingScreenState> {
    /**
     * Maps the calendar, desks, resource classes and floor selection into the screen state.
     */
    override fun apply(
        t: Tuple6<CalendarState, FreeDesks, Collection<ResourceClass>, String, Collection<*>, FloorSelection>,
    ): BookingScreenState {
        // The local names don't follow the tuple types: b holds FreeDesks, c the resource classes,
        // e a collection passed on as free rooms, and f the FloorSelection whose floors are
        // listed.
        val calendar = t.a
        val floor = t.b
        val capacity = t.c
        val address = t.d
        val freeRooms = t.e
        val rawFreeDesks = t.f
        // A null selected day or displayed month falls back to CalendarDefaults, an empty resource
        // class collection selects the default resource class, and the final flag is always false.
        return BookingScreenState(
            calendar.days,
            calendar.selectedDay ?: CalendarDefaults.selectedDay,
            calendar.displayedMonth ?: CalendarDefaults.displayedMonth,
            rawFreeDesks.floors,
            capacity,
            capacity.firstOrNull() ?: CalendarDefaults.resourceClass,
            floor,
            calendar,
            freeRooms,
            address,
            false,
        )
    }
}
