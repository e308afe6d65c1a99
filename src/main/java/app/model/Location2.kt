/*
 * Carries one location's id, optional name and time zone, country and asset URL, and flattens it
 * into a Parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.TimeZone
import kotlin.jvm.JvmField

data class Location2(
  val id: String,
  val name: String?,
  val timeZone: TimeZone?,
  val country: Country2,
  val assetURL: String
): Parcelable {
  override fun toString() =
    "Location(id=$id, name=$name, timezone=$timeZone, country=$country, assetURL=$assetURL" + ")"

  override fun describeContents() = 0

  /**
   * Writes fields in declaration order, the time zone serialized and the country nested; the
   * reader must take them back in this same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with (dest) {
      writeString(id)
      writeString(name)
      writeSerializable(timeZone)
      writeParcelable(country, 0)
      writeString(assetURL)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Location2> = DomainParcelCreator(12)
  }
}
