/*
 * Holds shared placeholder model instances built from empty strings, false flags and
 * Integer.MIN_VALUE instead of null. The values form a chain: the empty country feeds the empty
 * location, which feeds the workspace type, then the floor, and then the placement, desk and
 * booking defaults. Every property is set once, in declaration order, when the object is first
 * used, so each may only refer to properties declared above it.
 */
package app.model

import android.net.Uri
import java.util.Date
import com.ixrania.condeco.domain.model.BookingType
import entities.DeskAvailability

object Defaults {
    val emptyCountry = Country2("", "")
    val emptyLocation = Location2("", "", null, emptyCountry,"")
    val emptyWSType = WSType("", "", false, emptyLocation)
    /**
     * The id is Integer.MIN_VALUE as text, "-2147483648", matching the numeric level beside it.
     */
    val minFloor = Floor2(Integer.MIN_VALUE.toString(), "", Integer.MIN_VALUE, emptyWSType)
    val emptyPlacement = DefaultSetting2(emptyCountry, emptyLocation, minFloor)
    val defaultFilter = SystemSettings2(Integer.MIN_VALUE, false, false)
    val defaultDesk = Room("", false, false, false, false,"", Integer.MIN_VALUE, Integer.MIN_VALUE, minFloor, Integer.MIN_VALUE,false)
    /**
     * timeFromUtc and timeToUtc hold the time this object was first initialised, not the time of
     * use.
     */
    val defaultResource = RoomBooking(
        id =  0,
        bookingStatus = 0,
        roomId = 0,
        roomName = "",
        timeFromUtc = Date(),
        timeToUtc = Date(),
        isRecurrence = false,
        recurrenceId = 0,
        bookingSource = 0,
        isMultiRoom = false,
        canBeStarted = false,
        canBeClosed = false,
        canBeExtended = false,
        isEnded = false,
        floor = minFloor,
        meetingTitle = "",
        numAttending = 0,
        wayfinderUri = Uri.EMPTY,
        isServiceAttached = false,
        wsTypeId = Integer.MIN_VALUE,
        qrCodeEnabled = false,
        wsTypeName = "",
        floorName = "",
        locationName = "",
        permissionAllowed = true,
        editMiniSyncBooking = false
    )
    val emptyDeskAvailability = DeskAvailability(Integer.MIN_VALUE, "", Integer.MIN_VALUE, "", "", Integer.MIN_VALUE, BookingType.None)
}
