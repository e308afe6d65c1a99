package app.model

import android.net.Uri
import java.util.Date

object Defaults {
    val emptyCountry = Country2("", "")
    /**
     * Each default embeds the earlier ones: country, then location, type, floor and placement.
     */
    val emptyLocation = Location2("", "", null, emptyCountry,"")
    val emptyWSType = WSType("", "", false, emptyLocation)
    /**
     * Integer.MIN_VALUE fills both the text id and the number, so the id reads "-2147483648".
     */
    val minFloor = Floor2(Integer.MIN_VALUE.toString(), "", Integer.MIN_VALUE, emptyWSType)
    val emptyPlacement = DefaultSetting2(emptyCountry, emptyLocation, minFloor)
    val defaultFilter = SystemSettings2(Integer.MIN_VALUE, false, false)
    val defaultDesk = Room("", false, false, false, false,"", Integer.MIN_VALUE, Integer.MIN_VALUE, minFloor, Integer.MIN_VALUE,false)
    /**
     * bookedFrom and bookedTo hold the time this object was first initialised, not the time of
     * use.
     */
    val defaultResource = RoomBooking(
        uid =  0,
        resourceId = 0,
        profileId = 0,
        deskName = "",
        bookedFrom = Date(),
        bookedTo = Date(),
        isAdditionalDeskBooking = false,
        bookingId = 0,
        groupId = 0,
        enabled = false,
        isAnyoneOnSite = false,
        isResourceSet = false,
        hasRemovedBookingFrom = false,
        hasRemovedBookingTo = false,
        floor = minFloor,
        userIdSignedInto = "",
        resourceType = 0,
        profileImage = Uri.EMPTY,
        isDeleted = false,
        errorMessage = Integer.MIN_VALUE,
        enableDelete = false,
        projectOrDepartment = "",
        projectCodeOrGroup = "",
        userName = "",
        isManager = true,
        openBookingStatus = false
    )
}
