package app.model

import com.ixrania.condeco.domain.Floor

/**
 * isChecked is mutable yet part of equals and hashCode; toggling changes both.
 */
data class FloorOptionModel(
    override var isChecked: Boolean,
    override val name: String,
    val floor: Floor
) : CheckableItem
