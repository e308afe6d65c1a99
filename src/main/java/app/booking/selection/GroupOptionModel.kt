package app.booking.selection

import app.model.CheckableItem
import com.ixrania.condeco.domain.Group

/**
 * isChecked is a constructor var, so toggling it changes equals and hashCode.
 */
data class GroupOptionModel(
    override var isChecked: Boolean,
    override val name: String,
    val group: Group,
) : CheckableItem
