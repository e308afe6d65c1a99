package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

/**
 * Combines the colleague [bookings] and [records] with the floors loaded for them, keyed by floor,
 * into the triple RoomWorkspaceMapper takes; kind 0 is the only role.
 */
class ColleagueResultMapper(
    private val bookings: List<Any>,
    private val records: List<*>,
    private val kind: Int
) : Function<Map<Any, Any>, Any> {

    override fun apply(floors: Map<Any, Any>): Any = Triple(bookings, records, floors)
}
