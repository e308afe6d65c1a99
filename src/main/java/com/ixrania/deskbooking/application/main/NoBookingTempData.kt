/*
 * Bundles, as one immutable value, the user details, office records, room and desk system
 * settings, booking counts, self-certification status, location and feature flags needed when
 * there is no booking.
 */
package com.ixrania.deskbooking.application.main

import app.model.SelfCertificationStatusData
import app.model.SystemSettings2
import app.model.UserOfficeRecords
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UserInfo

/**
 * As a data class it gets equals, hashCode and copy over all eleven properties, so two instances
 * are equal only when every field matches.
 */
data class NoBookingTempData(val userOfficeRecords: UserOfficeRecords,
                             val userInfo: UserInfo,
                             val rtoFeatureSupported: Boolean,
                             val roomSystemSettings: SystemSettings2,
                             val deskSystemSettings: SystemSettings,
                             val roomBookingsCount: Int,
                             val bookingCount: Int,
                             val selfCertificationStatusData: SelfCertificationStatusData,
                             val mLocation: Location,
                             val isMandateBookingStatusInOffice: Boolean,
                             val supportsSeeWhoIsIn: Boolean)
