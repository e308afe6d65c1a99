/*
 * Describes one selectable floor in a bound list, identified by its floor alone.
 */
package app.cells

import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import com.ixrania.condeco.domain.Floor

class CellFloorChoice : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_floor_selection

    /**
     * Must be set before equals or hashCode run, because both read it and reading an unset
     * lateinit throws.
     */
    lateinit var floor: Floor
    var selected: Boolean = false

    /**
     * Only floor is compared, so changing selected keeps a cell equal to a copy with the same
     * floor, and hashCode agrees.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherClass = other?.javaClass
        if (CellFloorChoice::class.java != otherClass) return false
        val aux = other as CellFloorChoice?
        if (floor != aux!!.floor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = floor.hashCode()
        return result
    }
}
