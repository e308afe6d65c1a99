package app.model

/**
 * Toggling isChecked changes equality, since it is a data class property.
 */
data class RoomFloorOptionModel(
    override var isChecked: Boolean,
    override val name: String,
    val floor: Floor2
) : CheckableItem
