package app.model

import android.os.Parcel
import android.os.Parcelable

data class Room(
    val id: String,
    val favoured: Boolean,
    val recentlyBooked: Boolean,
    val available: Boolean,
    val managed: Boolean,
    val name: String,
    val capacity: Int,
    val maxCapacity: Int,
    val floor: Floor2,
    val wsTypeId: Int,
    val isBestMatch: Boolean
) : Parcelable {
    /** The room's key as the server composes it ("country_location_room"); the room id is its last part. */
    val compoundKey: String get() = id
    /** A managed room's booking goes through its manager, so the user cannot change it. */
    val editable: Boolean get() = !managed

    override fun describeContents() = 0

    /**
     * Field order and encoding here define the parcel format; the creator must read the same types
     * in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Booleans travel as ints, 1 for true and 0 for false.
        dest.writeInt(if (favoured) 1 else 0)
        dest.writeInt(if (recentlyBooked) 1 else 0)
        dest.writeInt(if (available) 1 else 0)
        dest.writeInt(if (managed) 1 else 0)
        dest.writeString(name)
        dest.writeInt(capacity)
        dest.writeInt(maxCapacity)
        dest.writeParcelable(floor, 0)
        dest.writeInt(wsTypeId)
        dest.writeInt(if (isBestMatch) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Room> = DomainParcelCreator(13)
    }
}
