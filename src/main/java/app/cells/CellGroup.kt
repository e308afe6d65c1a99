/*
 * Wraps one group floor option as a list cell, using the cell_group layout.
 */
package app.cells

import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import com.ixrania.deskbooking.application.main.GroupFloorOption

class CellGroup : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_group

    /**
     * The option alias reads and writes this same field. Equality and hash use only the group, so
     * it must be set before either runs, or the unset lateinit throws.
     */
    lateinit var group: GroupFloorOption

    /** The group option, under the name the choice dialog sets it by. */
    var option: GroupFloorOption
        get() = group
        set(value) { group = value }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CellGroup::class.java) return false
        val aux = other as CellGroup?
        if (group != aux!!.group) return false

        return true
    }

    override fun hashCode(): Int {
        return group.hashCode()
    }
}
