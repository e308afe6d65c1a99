/*
 * Carries a self-certification status and the date it applies to through an Android Parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.ixrania.condeco.domain.SelfCertificationStatus
import java.util.Date

data class SelfCertificationStatusData (
        val status: SelfCertificationStatus,
        val selfCertificationDate: Date
)
    : Parcelable {
    companion object {
        @JvmField
        val CREATOR = DomainParcelCreator {
            // The status is rebuilt from its name with valueOf, so a name with no matching
            // constant throws IllegalArgumentException.
            SelfCertificationStatusData(
                    status = SelfCertificationStatus.valueOf(readString()!!),
                    selfCertificationDate = readSerializable() as Date
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The enum is written by name, and the date as a serialized object, in the order the
            // CREATOR reads them.
            writeString(status.name)
            writeSerializable(selfCertificationDate)
        }
    }
}
