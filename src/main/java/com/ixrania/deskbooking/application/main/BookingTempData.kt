/*
 * Holds the booking data kept between steps as one value: record collections, settings,
 * certification status, an optional visible booking, defaults and team selection. equals, hashCode
 * and toString cover all twelve constructor properties in the same order. The fields are
 * read-only, so a changed state means building a new instance.
 */
package com.ixrania.deskbooking.application.main

import androidx.datastore.preferences.protobuf.i_2
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import app.model.Booking
import app.model.Defaults
import app.model.Location2
import app.model.SampleData
import app.model.SelfCertificationStatusData
import app.ui.state.BookingInfo
import app.support.CommonUtils as HashHelper

/**
 * teamMembers has no default but follows several defaulted parameters, so a caller that skips any
 * of those defaults must pass teamMembers by name.
 */
class BookingTempData(
    val norteVexRecords: Collection<*>,
    val bookingInfo: Collection<BookingInfo>,
    val roomBookings: Collection<*>,
    val attendance: Collection<*>,
    val groupSettingsWithRestrictions: SystemSettings,
    val selfCertificationStatus: SelfCertificationStatusData,
    val visibleBooking: Booking? = null,
    val apiVersion: String = "",
    val defaultLocation: Location = SampleData.emptyLocation,
    val defaultRoomLocation: Location2 = Defaults.emptyLocation,
    val teamDateSelected: String = "",
    val teamMembers: List<*>
) {
    /**
     * Compares all twelve properties, so two instances left on the same defaults compare equal on
     * those fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingTempData) return false
        if (norteVexRecords != other.norteVexRecords) return false
        if (bookingInfo != other.bookingInfo) return false
        if (roomBookings != other.roomBookings) return false
        if (attendance != other.attendance) return false
        if (groupSettingsWithRestrictions != other.groupSettingsWithRestrictions) return false

        if (selfCertificationStatus != other.selfCertificationStatus) return false
        if (visibleBooking != other.visibleBooking) return false
        if (apiVersion != other.apiVersion) return false
        if (defaultLocation != other.defaultLocation) return false
        if (defaultRoomLocation != other.defaultRoomLocation) return false
        if (teamDateSelected != other.teamDateSelected) return false
        if (teamMembers != other.teamMembers) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from norteVexRecords and folds each later property in the same order as equals.
        var result = norteVexRecords.hashCode() * 31
        result = HashHelper.combineHashCollection(bookingInfo, result, 31)
        result = HashHelper.combineHashCollection(roomBookings, result, 31)
        result = HashHelper.combineHashCollection(attendance, result, 31)
        result = (groupSettingsWithRestrictions.hashCode() + result) * 31

        result = (selfCertificationStatus.hashCode() + result) * 31
        // A null visibleBooking adds 0. With result 10, this step gives (10 + 0) * 31 = 310, the
        // same as a booking whose hash is 0.
        result = (result + (visibleBooking?.hashCode() ?: 0)) * 31
        result = HashHelper.combineHashString(apiVersion, result, 31)
        result = (defaultLocation.hashCode() + result) * 31
        result = (defaultRoomLocation.hashCode() + result) * 31
        result = HashHelper.combineHashString(teamDateSelected, result, 31)
        // teamMembers is a List, so its hash follows the List contract and depends on the elements
        // in order. It is added last with no multiplier.
        return teamMembers.hashCode() + result
    }

    /**
     * Prints the properties in the same order that equals checks them.
     */
    override fun toString(): String =
        "BookingTempData(norteVexRecords=$norteVexRecords, " +
                "bookingInfo=$bookingInfo, " +
                "roomBookings=$roomBookings, " +
                "attendance=$attendance, " +
                "groupSettingsWithRestrictions=$groupSettingsWithRestrictions, " +
                "selfCertificationStatus=$selfCertificationStatus, " +
                "visibleBooking=$visibleBooking, " +
                "apiVersion=$apiVersion, " +
                "defaultLocation=$defaultLocation, " +
                "defaultRoomLocation=$defaultRoomLocation, " +
                "teamDateSelected=$teamDateSelected, " +
                "teamMembers=$teamMembers)"
}
