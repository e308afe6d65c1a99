/*
 * Holds one team day with its invitees, host flag, date, place and workspace type, and carries it
 * between Android components as a Parcelable. writeToParcel writes the invitee count, then each
 * invitee, then the other fields in declaration order. The Parcel constructor reads them back in
 * exactly that order, so a field added to one must be added at the same spot in the other. Most
 * getters after the fields only rename stored values. deskId takes the initialResourceId of the
 * first invitee marked as the current user, or Int.MIN_VALUE when there is none.
 */
package app.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Model class to hold Team Day records
 */
data class NorteVexRecords(
    val inviteesRecordsList: MutableList<InviteeRecord>,
    val isTeamHost: Boolean,
    val norteVexDate: Date,
    val norteVexDescription: String,
    val norteVexId: Int,
    val norteVexLocation: Int,
    val norteVexTitle: String,
    val teamHostUserName: String,
    val norteVexSpaceFloor: Int,
    val norteVexSpaceFloorName: String,
    val norteVexSpaceGroup: Int,
    val norteVexSpaceGroupName: String,
    val norteVexCountry: Int,
    val norteVexLocationName: String,
    val norteVexWorkSpaceTypeName: String,
    val norteVexWorkSpaceTypeId: Int,



) : Parcelable {
    /** The invitees, as the rows and the confirmation screen read them. */
    val inviteesRecords: List<InviteeRecord> get() = inviteesRecordsList

    /** The team day's place and day under the names the team-day floor query reads. */
    val countryId: Int get() = norteVexCountry
    val groupId: Int get() = norteVexSpaceGroup
    val groupName: String get() = norteVexSpaceGroupName
    val floorId: Int get() = norteVexSpaceFloor
    val floorName: String get() = norteVexSpaceFloorName
    val locationId: Int get() = norteVexLocation
    val locationName: String get() = norteVexLocationName
    val wsTypeId: Int get() = norteVexWorkSpaceTypeId
    val wsTypeName: String get() = norteVexWorkSpaceTypeName
    val date: Date get() = norteVexDate

    /** The current user's desk on the team day (the resource of their invitee row), and the day. */
    val deskId: Int get() = inviteesRecordsList.firstOrNull { it.isCurrentUser }?.initialResourceId ?: Int.MIN_VALUE
    val day: Date get() = norteVexDate

    constructor(parcel: Parcel) : this(
        parcel.readInt().let { inviteesRecordsListSize ->
            mutableListOf<InviteeRecord>().let { inviteesRecordsList ->
                repeat(inviteesRecordsListSize) {
                    // Each invitee is rebuilt by the Parcelize-generated creator, as many times as
                    // the count read just before it; a count of 0 yields an empty list.
                    inviteesRecordsList += parcelableCreator<InviteeRecord>().createFromParcel(parcel)
                }
                inviteesRecordsList
            }
        },
        parcel.readInt() != 0,
        parcel.readSerializable() as Date,
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(inviteesRecordsList.size)
        for (item in inviteesRecordsList) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isTeamHost) 1 else 0)
        // The date goes in as a Serializable, and the constructor casts it back to Date, so a null
        // or a value of another type at this spot throws.
        parcel.writeSerializable(norteVexDate)
        // The constructor reads strings back with orEmpty, so a null read from the parcel becomes
        // an empty string.
        parcel.writeString(norteVexDescription)
        parcel.writeInt(norteVexId)
        parcel.writeInt(norteVexLocation)
        parcel.writeString(norteVexTitle)
        parcel.writeString(teamHostUserName)
        parcel.writeInt(norteVexSpaceFloor)
        parcel.writeString(norteVexSpaceFloorName)
        parcel.writeInt(norteVexSpaceGroup)
        parcel.writeString(norteVexSpaceGroupName)
        parcel.writeInt(norteVexCountry)
        parcel.writeString(norteVexLocationName)
        parcel.writeString(norteVexWorkSpaceTypeName)
        parcel.writeInt(norteVexWorkSpaceTypeId)
    }

    /**
     * The companion is named CREATOR so that Android finds it as the class's static CREATOR field
     * when it unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<NorteVexRecords> {
        override fun createFromParcel(parcel: Parcel): NorteVexRecords {
            return NorteVexRecords(parcel)
        }

        override fun newArray(size: Int): Array<NorteVexRecords?> {
            return arrayOfNulls(size)
        }
    }

}
