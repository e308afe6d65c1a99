/*
 * Holds one person's record, with their attendance type, location and access time, and flattens it
 * into an Android Parcel so it can pass between components; it is also Serializable. writeToParcel
 * and CREATOR.createFromParcel must handle the nine fields in the same order, with booleans as 1
 * or 0 ints and the attendance type as its enum name.
 */
package com.ixrania.condeco.domain

import android.os.Parcel
import android.os.Parcelable
import com.ixrania.condeco.domain.model.AttendanceType
import java.io.Serializable
import java.util.Date

data class TeamMember(val userId: Int, val firstName: String, val lastName: String, val email: String, val accessTime: Date = Date(),
                      val isTeamMember: Boolean = false, val attendanceType: AttendanceType = AttendanceType.None,
                      val locationName: String = "",
                      val isHideDeskAndWorkStatus: Boolean = false) : Parcelable, Serializable {
    /** When the member's record was last updated (the access time). */
    val updatedAt: Date get() = accessTime
    /**
     * These aliases add no state; updatedAt and bookingDate both return the same accessTime Date
     * as userId returns here.
     */
    val teamMemberId: Int get() = userId
    val bookingDate: Date get() = accessTime

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamMember> = object : Parcelable.Creator<TeamMember> {
            // Reads the fields in the order writeToParcel writes them.
            override fun createFromParcel(parcelIn: Parcel): TeamMember = TeamMember(
                parcelIn.readInt(),
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readSerializable() as Date,
                parcelIn.readInt() == 1,
                AttendanceType.valueOf(parcelIn.readString()!!),
                parcelIn.readString()!!,
                parcelIn.readInt() == 1,
            )

            override fun newArray(size: Int): Array<TeamMember?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        // The Date goes in as a Serializable, and the reader casts it back to Date.
        dest.writeSerializable(accessTime)
        dest.writeInt(if (isTeamMember) 1 else 0)
        // Stored by name, so reading calls AttendanceType.valueOf, which throws
        // IllegalArgumentException if no constant has that name.
        dest.writeString(attendanceType.name)
        dest.writeString(locationName)
        dest.writeInt(if (isHideDeskAndWorkStatus) 1 else 0)
    }
}
