/*
 * Groups a team's members with its ID, default-team flag and name, and writes them to an Android
 * Parcel. The member list goes first, as a count followed by each member's own fields. Those
 * fields are written through TeamMember.writeToParcel and read back through TeamMember.CREATOR, so
 * both sides must agree on the count and the order.
 */
package com.ixrania.condeco.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class TeamRecords(val teamMembers: List<TeamMember>, val teamId: Int, val isDefaultTeam: Boolean,
                       val teamName: String) : Parcelable, Serializable {
    /** The team's members (teamMembers). */
    fun members(): List<TeamMember> = teamMembers

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamRecords> = object : Parcelable.Creator<TeamRecords> {
            // Reads the fields in the order writeToParcel writes them.
            override fun createFromParcel(parcelIn: Parcel): TeamRecords = TeamRecords(
                ArrayList<TeamMember>().apply {
                    // The count says how many members follow; for example, 2 means two full
                    // TeamMember blocks are read before teamId.
                    val len = parcelIn.readInt()
                    for (i in 0 until len) {
                        add(TeamMember.CREATOR.createFromParcel(parcelIn))
                    }
                },
                parcelIn.readInt(),
                parcelIn.readInt() == 1,
                parcelIn.readString()!!,
            )

            override fun newArray(size: Int): Array<TeamRecords?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(teamMembers.size)
        teamMembers.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(teamId)
        dest.writeInt(if (isDefaultTeam) 1 else 0)
        dest.writeString(teamName)
    }
}
