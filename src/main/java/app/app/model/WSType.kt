package app.model

import android.os.Parcelable
import com.ixrania.condeco.domain.Location
import kotlinx.parcelize.Parcelize

/**
 * The whole Location is parcelled with it, so Location must be parcelable.
 */
@Parcelize
data class WSType(
    val id: Int,
    val name: String,
    val isWorkplace: Boolean,
    val location: Location
) : Parcelable

/** The name that the booking and search code gives the same workspace type. */
typealias WSType2 = WSType
