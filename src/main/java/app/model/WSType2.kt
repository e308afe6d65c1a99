/*
 * Parcelable workspace type with its id, name, workplace flag and location.
 */
package app.model

import android.os.Parcelable
import com.ixrania.condeco.domain.Location
import kotlinx.parcelize.Parcelize

@Parcelize
data class WSType2(
    val id: Int,
    val name: String,
    val isWorkplace: Boolean,
    val location: Location
) : Parcelable
