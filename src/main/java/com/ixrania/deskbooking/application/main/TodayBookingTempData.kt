/*
 * Bundles what today's booking view needs into one value: the booking collections, the visible
 * booking, user and location data, the RTO and feature flags, the progress and dialog switches,
 * and the count. visibleBooking is the only field that may be null.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UserInfo
import app.model.Booking
import app.model.SelfCertificationStatusData
import app.model.UserOfficeRecords

data class TodayBookingTempData(
    val roomBookings: Collection<*>,
    val bookingInfo: Collection<*>,
    val visibleBooking: Booking?,
    val userInfo: UserInfo,
    val rtoFeatureSupported: Boolean,
    val showDialog: Boolean,
    val selfCertificationStatusData: SelfCertificationStatusData,
    val showProgress: Boolean,
    val bookingCount: Int,
    val userRecords: UserOfficeRecords,
    val allTodayBookings: Collection<*>,
    val location: Location,
    val isMandateSetInOfficeSupported: Boolean,
    val systemSettings: SystemSettings,
    val supportsSeeWhoIsIn: Boolean,
    val userEmail: String,
    val aIBookingEnabledForUser: Boolean,
)
