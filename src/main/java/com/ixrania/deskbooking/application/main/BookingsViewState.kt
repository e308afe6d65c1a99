/*
 * Holds everything the bookings screen shows as one immutable data class, so a new state is a copy
 * with some fields changed. Most fields default to empty collections, the sample empty records or
 * Int.MIN_VALUE. Only start, defaultLocation, isMandateSetInOfficeSupported and
 * aIBookingEnabledForUser have to be given, and the no-argument constructor supplies all four.
 * defaultLocationSet compares defaultLocation with the sample empty location, so that sample value
 * must stay the placeholder for "no location".
 */
package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.model.Defaults
import app.model.Location2
import app.model.RoomBooking
import app.model.SelfCertificationStatusData
import app.model.UserOfficeRecords
import app.model.NorteVexRecords
import app.model.SampleData.emptyAttendanceRecord
import app.model.SampleData.emptySelfCertification
import app.model.SampleData.emptySystemSettings
import app.ui.state.BookingInfo
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import app.ui.state.ScreenMarker
import app.ui.state.ViewState
import java.util.Date

/**
 * Equality between states covers every constructor field, including prevDate and selectedDate.
 * Those two default to the current time when the object is built, so two states built with
 * defaults a moment apart do not compare equal. chosenLocationId and defaultFloorPlanId hold
 * Int.MIN_VALUE until a real id is copied in.
 */
data class BookingsViewState(
    val norteVexRecords: Collection<NorteVexRecords> = emptyList(),
    val bookingInfo: Collection<BookingInfo> = emptyList(),
    val roomBookings: Collection<RoomBooking> = emptyList(),
    val attendance: Collection<UserOfficeRecords> = emptyList(),
    val start: Date,
    val visibleBooking: Booking? = null,
    val selectedRecord: UserOfficeRecords = emptyAttendanceRecord,
    val groupSettingsWithRestrictions: SystemSettings =  emptySystemSettings,
    val selfCertificationStatus: SelfCertificationStatusData = emptySelfCertification,
    val apiVersion: String = "",
    val popUpViewState: ViewState? = null,
    val selectedBooking: RoomBooking? = null,
    val prevDate: Date = Date(),
    val selectedDate: Date =Date(),
    val isViewScrolled: Boolean = false,
    val isDateChanged: Boolean = false,
    val chosenLocationId: Int = Int.MIN_VALUE,
    val defaultLocation: Location,
    val defaultRoomLocation: Location2 = Defaults.emptyLocation,
    val isMandateSetInOfficeSupported: Boolean,
    val teamDateSelected: String = "",

    val teamMembers: List<TeamMember> = emptyList(),

    val aIBookingEnabledForUser : Boolean,
    val defaultFloorPlanId: Int = Int.MIN_VALUE,
    val isFromCheckIn: Boolean = false
) : ScreenMarker {
    /** Whether a default location is set; without one the status picker offers booking a desk. */
    val defaultLocationSet: Boolean get() = defaultLocation != app.model.SampleData.emptyLocation

    /**
     * A bookings screen that has not loaded yet: from now, with no default location and no
     * settings, as the main screen pushes it before the bookings presenter fills it in.
     */
    constructor() : this(start = Date(), defaultLocation = app.model.SampleData.emptyLocation,
        isMandateSetInOfficeSupported = false, aIBookingEnabledForUser = false)
}
