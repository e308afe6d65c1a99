package app.booking.selection

import app.model.CheckableItem
import app.model.Location2

/**
 * Mutating isChecked changes hashCode, so hashed collections won't find the item afterwards.
 */
data class RoomLocationOptionModel(
    override var isChecked: Boolean,
    override val name: String,
    val location: Location2
) : CheckableItem
