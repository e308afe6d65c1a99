/*
 * Holds one team member's office attendance record and parcels it field by field, with the Parcel
 * constructor reading in the same order that writeToParcel writes.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.ixrania.condeco.domain.model.AttendanceType
import java.util.Date

/**
 * Model class to hold TeamMemberOfficeRecords records
 */
data class TeamMemberOfficeRecords(
    val attendanceType: AttendanceType,
    val firstName: String,
    val lastName: String,
    val locationID: Int,
    val locationName: String,
    val source: Int,
    val startDateTime: Date,
    val userId: Int,
    val userOfficeRecordId: Int

) : Parcelable {

    /**
     * The attendance type comes back through valueOf on its written name, so a null or unknown
     * name throws instead of defaulting, while null names and location strings become empty
     * strings.
     */
    constructor(parcel: Parcel) : this(
        AttendanceType.valueOf(parcel.readString()!!),
        parcel.readString()?: "",
        parcel.readString()?: "",
        parcel.readInt(),
        parcel.readString()?: "",
        parcel.readInt(),
        parcel.readSerializable() as Date,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the constant's name rather than its ordinal keeps the stored value independent
        // of the order of the enum's constants.
        parcel.writeString(attendanceType.name)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeInt(locationID)
        parcel.writeString(locationName)
        parcel.writeInt(source)
        parcel.writeSerializable(startDateTime)
        parcel.writeInt(userId)
        parcel.writeInt(userOfficeRecordId)
    }

    companion object CREATOR : Parcelable.Creator<TeamMemberOfficeRecords> {
        override fun createFromParcel(parcel: Parcel): TeamMemberOfficeRecords {
            return TeamMemberOfficeRecords(parcel)
        }

        override fun newArray(size: Int): Array<TeamMemberOfficeRecords?> {
            return arrayOfNulls(size)
        }
    }
}
