package app.model

import android.os.Parcel
import android.os.Parcelable
import com.ixrania.condeco.domain.DeskState

data class ResourceCoordinates(
    val id: Long,
    val xPos: Int,
    val yPos: Int,
    val status: DeskState,
    val name: String,
    val attributes: List<DeskAttribute>,
    val isWorkplace: Boolean,
    val wsTypeId: Int,
    val wsTypeName: String,
    val isBestMatch: Boolean
) : Parcelable {
    /**
     * CREATOR reads fields in exactly the order writeToParcel writes them. The status name must
     * match a DeskState constant, otherwise valueOf throws IllegalArgumentException.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceCoordinates> = parcelableCreator { parcel ->
            ResourceCoordinates(
                id = parcel.readLong(),
                xPos = parcel.readInt(),
                yPos = parcel.readInt(),
                status = DeskState.valueOf(parcel.readString() ?: ""),
                name = parcel.readString() ?: "",
                attributes = MutableList(parcel.readInt()) { DeskAttribute.CREATOR.createFromParcel(parcel) },
                isWorkplace = parcel.readInt() != 0,
                wsTypeId = parcel.readInt(),
                wsTypeName = parcel.readString() ?: "",
                isBestMatch = parcel.readInt() != 0
            )
        }

        // Copy of the given coordinates with the status set to Free
        @JvmStatic
        fun withFreeStatus(coordinates: ResourceCoordinates) = ResourceCoordinates(
            id = coordinates.id,
            xPos = coordinates.xPos,
            yPos = coordinates.yPos,
            status = DeskState.Free,
            name = coordinates.name,
            attributes = coordinates.attributes,
            isWorkplace = coordinates.isWorkplace,
            wsTypeId = coordinates.wsTypeId,
            wsTypeName = coordinates.wsTypeName,
            isBestMatch = coordinates.isBestMatch
        )
    }

    /** The desk's state on the plan: its status. */
    val state: DeskState get() = status

    /** Only a workplace can be booked from the plan. */
    val isBookable: Boolean get() = isWorkplace

    /** The resource id that bookings on this desk name (Desk.resourceId). */
    val resourceId: Int get() = id.toInt()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(xPos)
        dest.writeInt(yPos)
        // Status is stored by constant name, not ordinal.
        dest.writeString(status.name)
        dest.writeString(name)
        // The count goes first so CREATOR knows how many DeskAttribute records follow, e.g. 3
        // then three records.
        dest.writeInt(attributes.size)
        attributes.forEach { it.writeToParcel(dest, flags) }
        // Booleans travel as ints, 1 or 0; any nonzero value reads back as true.
        dest.writeInt(if (isWorkplace) 1 else 0)
        dest.writeInt(wsTypeId)
        dest.writeString(wsTypeName)
        dest.writeInt(if (isBestMatch) 1 else 0)
    }
}
