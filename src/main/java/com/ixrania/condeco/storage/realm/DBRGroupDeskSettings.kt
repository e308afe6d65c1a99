/*
 * Realm-stored booking and check-in flags for a group, with separate AM and PM check-in start
 * times and periods.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

/**
 * Defaults on every parameter give Realm its no-argument constructor; both canBook flags default
 * to true and the other flags to false.
 */
open class DBRGroupDeskSettings(
    var isAllDay : Boolean = false,
    var isAutoBump : Boolean = false,
    var isAutoCheckIn : Boolean = false,
    var isCheckInRequired : Boolean = false,
    var canBookForExternalUser : Boolean = true,
    var canBookForOthers : Boolean = true,
    var checkInStartTimeAM : String = "",
    var checkInStartTimePM : String = "",
    var checkInPeriodAM : Int = 0,
    var checkInPeriodPM : Int = 0,
    var preventSpecificSpaceRequests : Boolean = false,
    var bookBestAvailable : Boolean = false
) : RealmObject()
