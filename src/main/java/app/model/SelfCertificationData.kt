/*
 * Carries the agree and disagree self-certification texts through an Android Parcel as two strings
 * in a fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SelfCertificationData (
        val selfCertificationContent: String,
        val selfCertificationDisagreeContent: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = DomainParcelCreator {
            // Reads in the same order writeToParcel writes; a null string read here fails on the
            // !!.
            SelfCertificationData(
                    selfCertificationContent = readString()!!,
                    selfCertificationDisagreeContent = readString()!!
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(selfCertificationContent)
            writeString(selfCertificationDisagreeContent)
        }
    }
}
