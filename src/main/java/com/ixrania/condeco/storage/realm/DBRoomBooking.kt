/*
 * Realm-persisted record of one room booking, holding its status, room, UTC time window, permitted
 * actions, and floor and location identifiers and names.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * The class is open and every parameter has a default, since Realm needs a no-argument constructor
 * for its models. The primary key on id keeps stored bookings unique by id. wsTypeId defaults to
 * Int.MIN_VALUE, and floorId, locationId and countryId default to its text form "-2147483648".
 */
open class DBRoomBooking(
    @PrimaryKey var id: Int = 0,
    var bookingStatus: Int = 0,
    var roomId: Int = 0,
    var roomName: String = "",
    var floor: DBFloor? = null,
    var timeFromUtc: Date = Date(),
    var timeToUtc: Date = Date(),
    var isRecurrence: Boolean = false,
    var recurrenceId: Int = 0,
    var bookingSource: Int = 0,
    var isMultiRoom: Boolean = false,
    var canBeStarted: Boolean = false,
    var canBeClosed: Boolean = false,
    var canBeExtended: Boolean = false,
    var isEnded: Boolean = false,
    var meetingTitle: String = "",
    var numAttending: Int = 0,
    var wayfinderUri: String = "",
    var isServiceAttached: Boolean = false,
    var wsTypeId: Int = Int.MIN_VALUE,
    var floorId: String = Int.MIN_VALUE.toString(),
    var locationId: String = Int.MIN_VALUE.toString(),
    var countryId: String = Int.MIN_VALUE.toString(),
    var isQrCodeEnabled: Boolean = false,

    var wsTypeName: String = "",
    var floorName: String = "",
    var locationName: String = "",
    var permissionAllowed: Boolean = true,
    var editMiniSyncBooking: Boolean = false
) : RealmObject()
