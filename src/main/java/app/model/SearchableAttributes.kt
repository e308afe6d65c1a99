/*
 * Describes one searchable attribute value, tied to a profile section and a workspace type, and
 * flattens it to a Parcel field by field.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SearchableAttributes(
    val id: Int,
    val fieldType: Int,
    val isUserDefaultAttribute: Boolean,
    val label: String,
    val profileSectionID: Int,
    val wsTypeId: Int
) : Parcelable {
    /** The id of the profile section (attribute) this value belongs to. */
    val attributeId: Int get() = profileSectionID

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchableAttributes> = parcelableCreator {
            // Reads in writeToParcel's order; the flag was written as 1 or 0, and any value other
            // than 1 reads back as false.
            SearchableAttributes(
                id = it.readInt(),
                fieldType = it.readInt(),
                isUserDefaultAttribute = it.readInt() == 1,
                label = it.readString() ?: "",
                profileSectionID = it.readInt(),
                wsTypeId = it.readInt()
            )
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(fieldType)
        // The boolean is stored as an int, true as 1 and false as 0, which CREATOR compares
        // against 1.
        dest.writeInt(
            when (isUserDefaultAttribute) {
                true -> 1
                else -> 0
            }
        )
        dest.writeString(label)
        dest.writeInt(profileSectionID)
        dest.writeInt(wsTypeId)
    }
}
