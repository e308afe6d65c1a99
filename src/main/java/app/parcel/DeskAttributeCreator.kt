package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.model.DeskAttribute

/**
 * Parcelable.Creator for [DeskAttribute]; [kind] 1 reads the id, then the name, as
 * DeskAttribute.writeToParcel writes them.
 */
class DeskAttributeCreator(val kind: Int) : Parcelable.Creator<DeskAttribute> {
    override fun createFromParcel(source: Parcel): DeskAttribute = DeskAttribute(source.readInt(), source.readString()!!)

    override fun newArray(size: Int): Array<DeskAttribute?> = arrayOfNulls(size)
}
