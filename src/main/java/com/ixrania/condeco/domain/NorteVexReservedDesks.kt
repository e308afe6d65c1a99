/*
 * Groups the desks reserved under one id, location, floor and group, and can be passed as a
 * Parcelable or Serializable value. The parcel holds four ints, then a desk count, then each
 * desk's fields in sequence. createFromParcel reads them back in that order and calls
 * NorteVexDesk's reader once for each counted desk.
 */
package com.ixrania.condeco.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class NorteVexReservedDesks(
    val norteVexId: Int,
    val locationId: Int,
    val floorNum: Int,
    val groupId: Int,
    val reservedDeskList: List<NorteVexDesk>
) : Parcelable, Serializable {

    val norteVexDesks: List<NorteVexDesk> get() = reservedDeskList

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(norteVexId)
        dest.writeInt(locationId)
        dest.writeInt(floorNum)
        dest.writeInt(groupId)
        // The reader needs this count to know how many desk records follow; an empty list writes 0
        // and no records.
        dest.writeInt(reservedDeskList.size)
        // Desks are written inline with no class tag, so the reader must call NorteVexDesk.CREATOR
        // directly.
        reservedDeskList.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NorteVexReservedDesks> {
            override fun createFromParcel(parcel: Parcel): NorteVexReservedDesks {
                val norteVexId = parcel.readInt()
                val locationID = parcel.readInt()
                val floorNum = parcel.readInt()
                val groupId = parcel.readInt()
                val sizeList = parcel.readInt()
                val teamDeskList = mutableListOf<NorteVexDesk>()
                // With a count of 0 or less the loop does not run, and the result has an empty
                // desk list.
                for (i in 0 until sizeList)
                    teamDeskList.add(NorteVexDesk.CREATOR.createFromParcel(parcel))

                return NorteVexReservedDesks(norteVexId, locationID, floorNum, groupId, teamDeskList)
            }

            override fun newArray(size: Int): Array<NorteVexReservedDesks?> = arrayOfNulls(size)
        }
    }
}
