/*
 * Stores one booking as a Realm object keyed by the string bId. The desk, location, floor and
 * group ids and names are copied flat onto the record. Start and end times are kept both as
 * nullable Date values and as strings.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Realm requires the class to be open and to have a no-argument constructor, which the defaults on
 * every parameter provide.
 */
open class DBRBooking(
    @PrimaryKey open var bId : String = "",
    open var id : Int = 0,
    open var bookingType : Int = 0,
    open var status: Int = 0,
    open var additionalUserID: String = "",
    open var additionalUserName: String = "",
    open var bookingStart : Date? = null,
    open var bookingEnd : Date? = null,
    open var bookingStartDate : String = "",
    open var bookingEndDate : String = "",
    open var deskId : Int = 0,
    open var deskName : String = "",
    open var countryId: Int = 0,
    open var floorId : Int = 0,
    open var groupId : Int = 0,
    open var locationId: Int = 0,
    open var checkedIn : Boolean = false,
    open var wsTypeId : Int = 0,
    open var isQrCodeEnabled : Boolean = false,

    open var floorName : String = "",
    open var locationName: String = "",
    open var groupName : String = "",
    open var wsTypeName : String = "",

    open var bookMultipleDesk : Boolean = false,
    open var deskType : Int = 3
): RealmObject()
