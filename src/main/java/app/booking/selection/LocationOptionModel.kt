package app.booking.selection

import app.model.CheckableItem
import com.ixrania.condeco.domain.Location

/**
 * Toggling isChecked alters equality, so avoid mutating it while it is used as a hash key.
 */
data class LocationOptionModel(
    override var isChecked: Boolean,
    override val name: String,
    val location: Location,
) : CheckableItem
