/*
 * An immutable view state that bundles the user's office records and info, system settings for
 * desks and rooms, booking counts, self-certification status, a location, a user id and several
 * feature flags. As a data class, equality and copy cover every field, so two states differ if any
 * flag or count differs. The secondary constructor lets callers leave out locationID, which is
 * then set to Int.MIN_VALUE while the Location object is still required.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UserInfo
import app.model.SystemSettings2
import app.model.SelfCertificationStatusData
import app.model.UserOfficeRecords
import app.ui.state.ScreenMarker as ViewState

/**
 * locationID sits between bookingCount and selfCertificationStatusData, so positional calls must
 * keep that order; the secondary constructor's parameter list differs only by leaving it out.
 */
data class WorkFromHomeViewState(
    val userOfficeRecords: UserOfficeRecords,
    val userInfo: UserInfo,
    val rtoFeatureSupported: kotlin.Boolean,
    val groupSettingsWithRestrictions: SystemSettings,
    val roomSystemSettings: SystemSettings2,
    val roomBookingsCount: Int,
    val bookingCount: Int,
    val locationID: Int,
    val selfCertificationStatusData: SelfCertificationStatusData,
    val location: Location,
    val isMandateSetInOfficeSupported: kotlin.Boolean,
    val userID: String,
    val supportsSeeWhoIsIn: kotlin.Boolean,
    val aIBookingEnabledForUser: kotlin.Boolean,
) : ViewState {

    /**
     * Fills locationID with Int.MIN_VALUE, so a state built here equals one built with the primary
     * constructor only when that one also passed Int.MIN_VALUE and every other field matches.
     */
    constructor(
        userOfficeRecords: UserOfficeRecords,
        userInfo: UserInfo,
        rtoFeatureSupported: kotlin.Boolean,
        groupSettingsWithRestrictions: SystemSettings,
        roomSystemSettings: SystemSettings2,
        roomBookingsCount: Int,
        bookingCount: Int,
        selfCertificationStatusData: SelfCertificationStatusData,
        location: Location,
        isMandateSetInOfficeSupported: kotlin.Boolean,
        userID: String,
        supportsSeeWhoIsIn: kotlin.Boolean,
        aIBookingEnabledForUser: kotlin.Boolean,
    ) : this(
        userOfficeRecords = userOfficeRecords,
        userInfo = userInfo,
        rtoFeatureSupported = rtoFeatureSupported,
        groupSettingsWithRestrictions = groupSettingsWithRestrictions,
        roomSystemSettings = roomSystemSettings,
        roomBookingsCount = roomBookingsCount,
        bookingCount = bookingCount,
        locationID = Int.MIN_VALUE,
        selfCertificationStatusData = selfCertificationStatusData,
        location = location,
        isMandateSetInOfficeSupported = isMandateSetInOfficeSupported,
        userID = userID,
        supportsSeeWhoIsIn = supportsSeeWhoIsIn,
        aIBookingEnabledForUser = aIBookingEnabledForUser
    )
}
