package app.booking2

import app.model.Room

/**
 * Keeps the rooms that can be offered for a booking: the free ones, and the booked room itself
 * (found by its key), which shows as taken by the booking being edited.
 */
class RoomKeyFilter(val key: String, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(room: Any?): Any? {
        val candidate = room as Room
        return candidate.available || candidate.id == key
    }
}
