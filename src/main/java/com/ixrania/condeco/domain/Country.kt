/*
 * Country id and name, passable in a Parcel or by Java serialization.
 */
package com.ixrania.condeco.domain

import android.os.Parcelable
import java.io.Serializable

@kotlinx.parcelize.Parcelize
data class Country(val id: Int, val name: String) : Parcelable, Serializable
