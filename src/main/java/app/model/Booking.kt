/*
 * Holds one desk booking and flattens it into an Android Parcel so it can pass between components.
 * writeToParcel writes the fields in a fixed order, and the CREATOR block reads them back in that
 * same order, so adding, removing or reordering a field means changing both sides together. Enums
 * travel as their names and are rebuilt with valueOf, while dates travel as serialized objects.
 * The nullable userExtra and the two booleans travel as ints 0 or 1, and any other int read back
 * throws IllegalStateException.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.DeskWSType
import java.util.Date

/**
 * Data-class equality covers every field here; BookingUniqueId compares a narrower set.
 */
data class Booking (
        val id: Int,
        val deskId: Int,
        val deskName: String,
         val start: Date,
         val end: Date,
         val startDate: String,
         val endDate: String,
         val type: BookingType,
         val status: BookingStatus,
         val floor: Floor,
         val userExtra: UserExtra?,
         val wsTypeId: Int,
        val isQRScanSupported: Boolean,
        val floorName: String,
        val locationName: String,
        val groupName: String,
        val wsTypeName: String,
        val bookMultipleDesk:Boolean,
        val deskWSType: DeskWSType,
): Parcelable  {
    /** The booking's id, under the name the booking lists use. */
    val bookingId: Int get() = id

    /** The booking's type, under the name desk models use. */
    val bookingType: BookingType get() = type

    /** A fixed desk is kept for its own user. */
    val restricted: Boolean get() = deskWSType == DeskWSType.Fixed

    companion object {
        @JvmField
        val CREATOR = DomainParcelCreator {
            // The argument order is the read order and must mirror writeToParcel; a null string
            // read where a non-null field is expected fails on the !!.
            Booking(
                id = readInt(),
                deskId = readInt(),
                deskName = readString()!!,
                start = readSerializable() as Date,
                end = readSerializable() as Date,
                startDate = readString()!!,
                endDate = readString()!!,
                type = BookingType.valueOf(readString()!!),
                status = BookingStatus.valueOf(readString()!!),
                floor = createFromDomainParcel(),
                userExtra = when(readInt()) {
                    // Tag 0 means no userExtra was written; with tag 1, its fields follow
                    // directly.
                    0 -> null
                    1 -> createFromDomainParcel<UserExtra>()
                    else -> throw IllegalStateException()
                },
                wsTypeId = readInt(),
                isQRScanSupported = when(readInt()){
                    0 -> false
                    1 -> true
                    else -> throw IllegalStateException()
                },
                floorName = readString()!!,
                locationName = readString()!!,
                groupName = readString()!!,
                wsTypeName = readString()!!,
                bookMultipleDesk = when(readInt()){
                    0 -> false
                    1 -> true
                    else -> throw IllegalStateException()
                },
                deskWSType = DeskWSType.valueOf((readString()!!)),
            )
        }
    }

    /**
     * 0 says the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeInt(deskId)
            writeString(deskName)
            writeSerializable(start)
            writeSerializable(end)
            writeString(startDate)
            writeString(endDate)
            writeString(type.name)
            writeString(status.name)
            // Floor writes its own fields inline, so the reader must take them right after status
            // and before the userExtra tag.
            floor.writeToParcel(this, flags)
            // A presence tag comes first, so the reader knows whether UserExtra fields follow.
            userExtra.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
            writeInt(wsTypeId)
            // true becomes 1 and false 0, matching the when on the read side.
            writeInt(if(isQRScanSupported) 1 else 0)
            writeString(floorName)
            writeString(locationName)
            writeString(groupName)
            writeString(wsTypeName)
            writeInt(if(bookMultipleDesk) 1 else 0)
            // The enum is written by name, so reading it back needs a constant of exactly that
            // name or valueOf throws.
            writeString(deskWSType.name)
        }
    }
}
