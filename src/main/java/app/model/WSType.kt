/*
 * Describes a workspace type at a location; the flag travels as one byte and the location as a
 * nested Parcelable, rebuilt by WSTypeCreator.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class WSType(
    val id: String,
    val name: String,
    val isWorkplace: Boolean,
    val location: Location2
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeByte(if (isWorkplace) 1 else 0)
        parcel.writeParcelable(location, flags)
    }

    companion object {
        @JvmField
        val CREATOR: WSTypeCreator = WSTypeCreator()
    }
}
