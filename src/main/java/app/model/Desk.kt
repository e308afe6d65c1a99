package app.model

import android.os.Parcel
import android.os.Parcelable
import com.ixrania.condeco.domain.model.BookingType

data class Desk(
    val id: Int,
    val name: String,
    val isBestMatch: Boolean = false,
    val isBookable: Boolean = false,
    val floorNum: Int = 0,
    val wsTypeId: Int = 0,
    val qrCodeEnabled: Boolean = false,
    val attributes: List<DeskAttribute> = emptyList(),
    val firstName: String = "",
    val lastName: String = "",
    val userId: Int = Int.MIN_VALUE,
    val isDeskAndWorkStatusHidden: Boolean = false,
    val bookingType: BookingType = BookingType.None,
    val norteVexTitle: String? = null,
    val wSTypeAlreadyBooked: Boolean = false,
    val isBooked: Boolean = false,
    val wsTypeName: String = "",
    val isSelected: Boolean = false,
    val bookingNote: String? = null,
    val floorPlanId: Int = 0,
    val restricted: Boolean = false
) : Parcelable {

    /** The desk's user under the names the colleague schedule reads. */
    val userForename: String get() = firstName
    val userSurname: String get() = lastName

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change must be made on
     * both sides.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        mutableListOf<DeskAttribute>().apply {
            // The attribute count comes first and decides how many DeskAttribute entries are read
            // from the parcel.
            repeat(parcel.readInt()) { add(DeskAttribute.CREATOR.createFromParcel(parcel)) }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() > 0,
        BookingType.valueOf(parcel.readString() ?: BookingType.None.name),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(if (isBestMatch) 1 else 0)
        parcel.writeInt(if (isBookable) 1 else 0)
        parcel.writeInt(floorNum)
        parcel.writeInt(wsTypeId)
        parcel.writeInt(if (qrCodeEnabled) 1 else 0)
        parcel.writeInt(attributes.size)
        attributes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeInt(userId)
        // Written as 1 or 0, but read back as true only when the value is positive, unlike the
        // other flags.
        parcel.writeInt(if (isDeskAndWorkStatusHidden) 1 else 0)
        // Stored by enum name. On read, a null name falls back to BookingType.None, and an unknown
        // name makes valueOf throw.
        parcel.writeString(bookingType.name)
        // norteVexTitle may be null. It is written and read back as null, with no empty-string
        // substitution.
        parcel.writeString(norteVexTitle)
        parcel.writeInt(if (wSTypeAlreadyBooked) 1 else 0)
        parcel.writeInt(if (isBooked) 1 else 0)
        parcel.writeString(wsTypeName)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(bookingNote)
        parcel.writeInt(floorPlanId)
        parcel.writeInt(if (restricted) 1 else 0)
    }

    /** The booked desk's id, as the plan's coordinates name it. */
    val deskId: Int get() = id

    /** The resource id of the booked desk (ResourceCoordinates.resourceId). */
    val resourceId: Int get() = id

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Desk> {
        override fun createFromParcel(parcel: Parcel) = Desk(parcel)
        override fun newArray(size: Int): Array<Desk?> = arrayOfNulls(size)
    }
}

/** Who booked the desk, by name; blank when nobody has. */
val Desk.bookedBy: String? get() = "$firstName $lastName".trim()

/**
 * The id the who-is-in desk lists match on: the booking user's id, -11 for a desk that the user's
 * own booking without a booking id holds (FloorPlanMapper).
 */
val Desk.floorId: Int get() = userId
