/*
 * Rebuilds a WSType from a Parcel for WSType's CREATOR field.
 */
package app.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

class WSTypeCreator: Parcelable.Creator<WSType> {
    /**
     * Reads fields in WSType.writeToParcel's order; the location is read through BundleArgs on API
     * 33 and later and through the deprecated readParcelable before that, and a null becomes
     * Defaults.emptyLocation.
     */
    override fun createFromParcel(parcel: Parcel) = WSType(
        id = parcel.readString() ?: "",
        name = parcel.readString() ?: "",
        isWorkplace = parcel.readByte() != 0.toByte(),
        location = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgs.readLocation(parcel, Location2::class.java.classLoader) as Location2?
        } else {
            @Suppress("DEPRECATION")
            parcel.readParcelable(Location2::class.java.classLoader)
        }) ?: Defaults.emptyLocation
    )

    override fun newArray(size: Int) = arrayOfNulls<WSType>(size)
}
