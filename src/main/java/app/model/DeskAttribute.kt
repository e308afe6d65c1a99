/*
 * Parcelable id and name pair: writeToParcel writes the Int then the String, and CREATOR reads
 * them back in that order, so both must change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class DeskAttribute(val id: Int, val name: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeskAttribute> = parcelableCreator { DeskAttribute(it.readInt(), it.readString()!!) }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }
}
