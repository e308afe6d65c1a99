package app.booking.selection

import app.model.CheckableItem
import app.model.Country2

/**
 * Equality includes the mutable isChecked flag alongside name and country.
 */
data class RoomCountryOptionModel(
    override var isChecked: Boolean,
    override val name: String,
    val country: Country2
) : CheckableItem
