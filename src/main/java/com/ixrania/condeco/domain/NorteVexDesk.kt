/*
 * Holds one desk together with the user linked to it, and can be passed as a Parcelable or through
 * Java serialization. writeToParcel and CREATOR.createFromParcel must handle the same six fields
 * in the same order: id, status name, desk name, user id, first name, last name.
 */
package com.ixrania.condeco.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class NorteVexDesk(
    val deskId: Int,
    val deskStatus: NorteVexDeskStatus,
    val deskName: String,
    val userId: String,
    val firstName: String,
    val lastName: String
) : Parcelable, Serializable {
    /** The desk's status, under the name the confirmation screen reads. */
    val status: NorteVexDeskStatus get() = deskStatus


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NorteVexDesk> {
            override fun createFromParcel(parcel: Parcel): NorteVexDesk {
                return NorteVexDesk(
                    parcel.readInt(),
                    NorteVexDeskStatus.valueOf(parcel.readString() ?: ""),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                )
            }

            override fun newArray(size: Int): Array<NorteVexDesk?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(deskId)
        dest.writeString(deskStatus.name)
        dest.writeString(deskName)
        dest.writeString(userId)
        dest.writeString(firstName)
        dest.writeString(lastName)
    }

}
