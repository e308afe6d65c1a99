package app.model

import com.ixrania.condeco.domain.Location

/**
 * Because isChecked is part of equality, equal items must also share the same checked state.
 */
data class LocationOptionModel(
    override var isChecked: Boolean, override val name: String,val location : Location
) : CheckableItem {



}
