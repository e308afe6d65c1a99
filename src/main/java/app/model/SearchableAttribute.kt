/*
 * Describes a searchable attribute and flattens it to a Parcel as three strings followed by the
 * workspace type id.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SearchableAttribute(
    val id: String,
    val displayName: String,
    val abbreviation: String,
    val wsTypeId: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchableAttribute> = parcelableCreator {
            // Reads the fields in the same order writeToParcel writes them, and a null string
            // comes back as an empty one.
            SearchableAttribute(
                id = it.readString() ?: "",
                displayName = it.readString() ?: "",
                abbreviation = it.readString() ?: "",
                wsTypeId = it.readInt()
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(displayName)
        dest.writeString(abbreviation)
        dest.writeInt(wsTypeId)
    }
}
