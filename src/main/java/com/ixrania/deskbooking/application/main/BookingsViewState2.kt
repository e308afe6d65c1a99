/*
 * Immutable snapshot of everything the bookings screen renders: the user's bookings and room
 * bookings, office records, self-certification data, location, settings and feature flags. The
 * primary constructor sets every field, while the shorter secondary constructor takes only the
 * loaded data and gives the transient UI fields fixed starting values. Changes are made by
 * building a new instance, for example with the data class copy, so equality and hashing cover all
 * fields. toString is overridden to print under the name BookingsViewState instead of the class
 * name.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SelfCertification
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UserInfo
import com.ixrania.condeco.domain.model.AttendanceType
import app.model.Booking
import app.model.RoomBooking
import app.model.SampleData
import app.model.SelfCertificationData
import app.model.SelfCertificationStatusData
import app.model.UserOfficeRecords
import app.ui.state.BookingInfo
import app.ui.state.ScreenMarker

/**
 * As a ScreenMarker it can be passed wherever the app's screen states are handled; visibleBooking
 * and tempBookingInfo are the only fields allowed to be null.
 */
data class BookingsViewState2(
    val bookingInfo: List<BookingInfo>,
    val roomBookings: List<RoomBooking>,
    val visibleBooking: Booking?,
    val userOfficeRecords: UserOfficeRecords,
    val userInfo: UserInfo,
    val rtoFeatureSupported : Boolean,
    val showDialog: Boolean,
    val selfCertificationStatusData: SelfCertificationStatusData,
    val selfCertification : SelfCertification,
    val selfCertificationData : SelfCertificationData,
    val showProgress: Boolean,
    val bookingCount: Int,
    val tempBookingInfo : BookingInfo?,
    val allTodayBookings : List<BookingInfo>,
    val locationID: Int,
    val attendanceTypeChosen: AttendanceType,
    val location: Location,
    val systemSettings: SystemSettings,
    val isMandateSetInOfficeSupported: Boolean,
    val userID: Int,
    val supportsSeeWhoIsIn: Boolean,
    val userEmail: String,
    val aIBookingEnabledForUser : Boolean
) : ScreenMarker {

    /**
     * Starting state after data loads: no dialog or progress shown, selfCertification set to
     * DisAgree with SampleData.emptyCredentials, no tempBookingInfo, locationID at Int.MIN_VALUE
     * and attendance set to WorkingFromHome, whatever location is passed. Callers needing other
     * values for these fields must use the primary constructor or copy afterwards.
     */
    constructor(bookingInfo: List<BookingInfo>,
                roomBookings: List<RoomBooking>,
                visibleBooking: Booking?,
                userOfficeRecords: UserOfficeRecords,
                userInfo: UserInfo,
                rtoFeatureSupported : Boolean,
                selfCertificationStatusData : SelfCertificationStatusData,
                bookingCount: Int,
                allTodayBookings : List<BookingInfo>,
                location: Location,
                systemSettings: SystemSettings,
                isMandateSetInOfficeSupported: Boolean,
                userID: Int,
                supportsSeeWhoIsIn : Boolean,
                userEmail : String,
                aIBookingEnabledForUser : Boolean) : this(
        bookingInfo = bookingInfo,
        roomBookings = roomBookings,
        visibleBooking = visibleBooking,
        userOfficeRecords = userOfficeRecords,
        userInfo = userInfo,
        showDialog = false,
        rtoFeatureSupported = rtoFeatureSupported,
        selfCertificationStatusData = selfCertificationStatusData,
        selfCertification = SelfCertification.DisAgree,
        selfCertificationData = SampleData.emptyCredentials,
        showProgress = false,
        bookingCount = bookingCount,
        tempBookingInfo = null,
        allTodayBookings = allTodayBookings,
        locationID = Int.MIN_VALUE,
        attendanceTypeChosen = AttendanceType.WorkingFromHome,
        location = location,
        systemSettings =systemSettings,
        isMandateSetInOfficeSupported = isMandateSetInOfficeSupported,
        userID = userID,
        supportsSeeWhoIsIn = supportsSeeWhoIsIn,
        userEmail = userEmail,
        aIBookingEnabledForUser = aIBookingEnabledForUser
    )

    // Debug output uses the state's base name
    override fun toString(): String =
        "BookingsViewState(bookingInfo=$bookingInfo, roomBookings=$roomBookings, visibleBooking=$visibleBooking, " +
            "userOfficeRecords=$userOfficeRecords, userInfo=$userInfo, rtoFeatureSupported=$rtoFeatureSupported, " +
            "showDialog=$showDialog, selfCertificationStatusData=$selfCertificationStatusData, " +
            "selfCertification=$selfCertification, selfCertificationData=$selfCertificationData, " +
            "showProgress=$showProgress, bookingCount=$bookingCount, tempBookingInfo=$tempBookingInfo, " +
            "allTodayBookings=$allTodayBookings, locationID=$locationID, attendanceTypeChosen=$attendanceTypeChosen, " +
            "location=$location, systemSettings=$systemSettings, " +
            "isMandateSetInOfficeSupported=$isMandateSetInOfficeSupported, userID=$userID, " +
            "supportsSeeWhoIsIn=$supportsSeeWhoIsIn, userEmail=$userEmail, " +
            "aIBookingEnabledForUser=$aIBookingEnabledForUser)"
}
