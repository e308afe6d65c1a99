package app.model

/**
 * Equality covers isChecked, name and location, so a toggled item differs.
 */
data class RoomLocationOptionModel(
    override var isChecked: Boolean,
    override val name: String,
    val location: Location2
) : CheckableItem
