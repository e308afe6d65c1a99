/*
 * Maps a loaded result into a LoadedState for an RxJava pipeline, in one of two modes fixed by the
 * constructor chosen. The day constructor sets mapForDay and a zone and passes no second room
 * list. In that mode apply treats its input as RoomBooking items, drops those whose timeToUtc is
 * not after now, and builds a BookingDayState. The other constructor clears mapForDay and leaves
 * the zone null, and apply wraps its input list as-is in a UserBookingsState. All other fields
 * pass through unchanged.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function
import app.model.RoomBooking
import app.model.SelfCertificationStatusData
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.Date

class BookingResultMapper private constructor(
    private val mapForDay: Boolean,
    private val source: String?,
    private val holds: List<*>,
    private val selections: List<*>,
    private val systemSettings: SystemSettings?,
    private val rooms: List<*>?,
    private val rooms2: List<*>?,
    private val rules: SelfCertificationStatusData?,
    private val day: String?,
    private val activeProfileId: String?,
    private val overbooking: Boolean,
    private val currentZoneId: ZoneId?
) : Function<Any, LoadedState> {

    /**
     * Day mode: rooms2 is fixed to null, and the zone is required here because apply reads the
     * current time in it.
     */
    constructor(
        source: String?,
        holds: List<*>,
        selections: List<*>,
        systemSettings: SystemSettings?,
        rooms: List<*>?,
        rules: SelfCertificationStatusData?, day: String?,
        activeProfileId: String?, overbooking: Boolean,
        currentZoneId: ZoneId
    ) : this(
        true,
        source,
        holds,
        selections,
        systemSettings,
        rooms,
        null,
        rules,
        day,
        activeProfileId,
        overbooking,
        currentZoneId
    )

    /**
     * User mode: the zone stays null, and apply never reads it in this mode.
     */
    constructor(
        source: String?,
        holds: List<*>,
        selections: List<*>,
        systemSettings: SystemSettings?,
        rooms: List<*>?,
        rooms2: List<*>?,
        rules: SelfCertificationStatusData?, day: String?,
        activeProfileId: String?, overbooking: Boolean
    ) : this(
        false,
        source,
        holds,
        selections,
        systemSettings,
        rooms,
        rooms2,
        rules,
        day,
        activeProfileId,
        overbooking,
        null
    )

    override fun apply(t: Any): LoadedState {
        // The day mapper keeps only the room bookings later than now in the current zone;
        // the other mapper builds the user bookings state from the user records
        return if (mapForDay) {
            // Unchecked cast: a non-collection input throws ClassCastException here, and a wrong
            // element type fails only when the filter reads it.
            val bookings = (t as Collection<RoomBooking>)
            val list = bookings.filter {
                // The comparison with the current instant in milliseconds is strict, so a booking
                // whose timeToUtc equals now to the millisecond is dropped. Now is read again for
                // each element, so the cut-off can move during one call.
                it.timeToUtc.after(Date(ZonedDateTime.now(currentZoneId).toInstant().toEpochMilli()))
            }
            BookingDayState(
                source,
                holds,
                selections,
                systemSettings,
                list,
                rooms,
                rules,
                day,
                activeProfileId,
                overbooking
            )
        } else {
            UserBookingsState(
                source,
                t as List<*>,
                holds,
                selections,
                systemSettings,
                rooms,
                rooms2,
                rules,
                day,
                activeProfileId,
                overbooking
            )

        }
    }
}
