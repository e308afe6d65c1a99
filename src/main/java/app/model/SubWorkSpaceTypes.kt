/*
 * Links a sub workspace type id and name to a workspace type and round-trips the three fields
 * through a Parcel in a fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SubWorkSpaceTypes(
    val wsTypeId: Int,
    val typeId: Int,
    val name: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(wsTypeId)
            writeInt(typeId)
            writeString(name)
        }
    }

    /**
     * Naming the companion object CREATOR exposes it as the static CREATOR field that Android
     * looks up to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<SubWorkSpaceTypes> {
        override fun createFromParcel(parcel: Parcel): SubWorkSpaceTypes {
            return parcel.run {
                SubWorkSpaceTypes(
                    wsTypeId = readInt(),
                    typeId = readInt(),
                    name = readString() ?: ""
                )
            }
        }

        override fun newArray(size: Int): Array<SubWorkSpaceTypes?> {
            return arrayOfNulls(size)
        }
    }
}
