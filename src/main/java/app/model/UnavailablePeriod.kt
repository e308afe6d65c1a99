/*
 * Holds a from-to date range and passes it through a Parcel as two serialized Dates.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class UnavailablePeriod(
    val from: Date,
    val to: Date
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnavailablePeriod> = parcelableCreator {
            // If a slot is missing or does not hold a Date, the current time is used in its place.
            UnavailablePeriod(
                from = it.readSerializable() as? Date ?: Date(),
                to = it.readSerializable() as? Date ?: Date()
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(from)
        dest.writeSerializable(to)
    }
}
