/*
 * Parcelable floor plan pairing a path and floor number with resource coordinates.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FloorPlan(
    val path: String,
    val floorNumber: Int,
    val coordinates: List<ResourceCoordinates>
) : Parcelable
