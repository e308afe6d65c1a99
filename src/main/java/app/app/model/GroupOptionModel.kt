package app.model

import com.ixrania.condeco.domain.Group

/**
 * Same selection shape as FloorOptionModel; mutable isChecked feeds equals and hashCode.
 */
data class GroupOptionModel(
    override var isChecked: Boolean,
    override val name: String,
    val group: Group
) : CheckableItem
