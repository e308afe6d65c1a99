package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.model.Desk
import app.model.NorteVexRecords
import app.model.RoomBooking
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.NorteVexDesk
import io.reactivex.rxjava3.core.Completable
import java.util.Date

/**
 * What the main screen's fragments ask of their host about a booking: the Completables end when
 * the pushed screen is done with.
 */
interface AttendanceListener {
    val activity: MainActivity

    fun setSelectedDate(date: Date)

    fun submitBooking(deskBooking: Booking, roomBooking: RoomBooking): Completable

    fun bookWithQrCode(deskBooking: Booking, roomBooking: RoomBooking, scannedQrCode: String): Completable

    fun showDeleteBooking(booking: Booking): Completable

    fun showReleaseBooking(booking: Booking): Completable

    fun showNorteVexRecords(norteVexRecords: NorteVexRecords): Completable

    fun showNorteVexFloorPlan(norteVexRecords: NorteVexRecords, existing: Boolean, currentUserBookedTeamDesk: NorteVexDesk): Completable

    fun bookDeskNearColleague(desk: Desk, floor: Floor)
}
