package app.model

/**
 * isChecked is mutable yet part of equals and hashCode, so toggling changes the hash.
 */
data class RoomCountryOptionModel(
    override var isChecked: Boolean,
    override val name: String,
    val country: Country2
) : CheckableItem
