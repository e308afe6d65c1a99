/*
 * Group id and name tied to its WSType2, passable in a Parcel or by Java serialization.
 */
package com.ixrania.condeco.domain

import android.os.Parcelable
import app.model.WSType2
import java.io.Serializable

@kotlinx.parcelize.Parcelize
data class Group(val id: Int, val name: String, val wsType: WSType2) : Parcelable, Serializable
