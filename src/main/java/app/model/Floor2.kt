package app.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class Floor2(val id: String,
                  val name: String?,
                  val floorNum: Int,
                  val wsType:WSType) : Parcelable{

    override fun toString(): String = "Floor(id=$id, name=$name, floorNum=$floorNum, wsType=$wsType)"

    // Floor number goes through writeValue and the work space type is written without flags.
    companion object : Parceler<Floor2> {
        /** [floor] shown under [name], as the "all floors" entry is. */
        @JvmStatic
        fun withName(floor: Floor2, name: String): Floor2 = floor.copy(name = name)

        /**
         * Fields are read in the same order write emits them. Changing one side without the other
         * misreads every later field.
         */
        override fun create(parcel: Parcel): Floor2 = Floor2(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int,
            parcel.readParcelable<WSType>(WSType::class.java.classLoader)!!,
        )

        /**
         * This companion Parceler replaces the Parcel code Parcelize would otherwise generate.
         */
        override fun Floor2.write(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeValue(floorNum)
            parcel.writeParcelable(wsType, 0)
        }
    }
}
