/*
 * A data-free separator cell using cell_line. Every CellLine equals every other, and all share one
 * constant hash, so context never affects identity.
 */
package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem

class CellLine() : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_line
    var context: Context? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CellLine::class.java) return false
        other as CellLine?
        return true
    }

    override fun hashCode(): Int {
        var result = false.hashCode()
        return result
    }
}
