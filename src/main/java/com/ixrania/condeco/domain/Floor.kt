package com.ixrania.condeco.domain

import android.os.Parcelable
import java.io.Serializable

/**
 * Floor embeds a whole Group, so parceling a Floor also writes that Group.
 */
@kotlinx.parcelize.Parcelize
data class Floor(val id: Int, val name: String, val floorNum: Int, val group: Group) : Parcelable, Serializable
