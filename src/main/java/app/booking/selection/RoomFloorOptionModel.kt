package app.booking.selection

import app.model.CheckableItem
import app.model.Floor2

/**
 * Equality covers isChecked, so a copy with the flag toggled no longer equals the original.
 */
data class RoomFloorOptionModel(
    override var isChecked: Boolean,
    override val name: String,
    val floor: Floor2
) : CheckableItem
