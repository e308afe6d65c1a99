package com.ixrania.condeco.domain

import android.os.Parcelable
import java.io.Serializable

/**
 * Floor embeds a whole Group, so parceling a Floor also writes that Group.
 */
@kotlinx.parcelize.Parcelize
data class Floor(val id: Int, val name: String, val floorNum: Int, val group: Group) : Parcelable, Serializable

/** The location the floor stands in, held by the floor's group through its workspace type. */
fun Floor.location(): Location = group.wsType.location
