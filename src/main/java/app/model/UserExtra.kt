/*
 * Parcelable user id and full name: writeToParcel writes userId then fullName, and CREATOR reads
 * an Int then a String, so the two orders must match.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class UserExtra(val userId: Int, val fullName: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeString(fullName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserExtra> = parcelableCreator { UserExtra(it.readInt(), it.readString()!!) }
    }
}
