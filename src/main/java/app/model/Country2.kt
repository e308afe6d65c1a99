/*
 * A country id and optional display name that can travel in a Parcel.
 */
package app.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Country2(val id: String, val name: String?) : Parcelable {

    override fun toString(): String = "Country(id=$id, name=$name)"
}
