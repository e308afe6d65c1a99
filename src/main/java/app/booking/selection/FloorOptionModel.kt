package app.booking.selection

import app.model.CheckableItem
import com.ixrania.condeco.domain.Floor

/**
 * isChecked is mutable and takes part in equals and hashCode, so toggling changes equality.
 */
data class FloorOptionModel(
    override var isChecked: Boolean,
    override val name: CharSequence,
    val floor: Floor
) : CheckableItem
