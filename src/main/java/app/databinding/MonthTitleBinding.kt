/*
 * Shows the full month name of the bound item's date in titleView. m sets bit 0x1 when field 0
 * changes, and invalidateAll sets 0x2. executeBindings takes both bits and clears them under the
 * lock, then rewrites the text when either was set.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import app.util.BindingAdapters
import app.cells.MonthHeaderViewModel
import org.threeten.bp.format.DateTimeFormatter

class MonthTitleBinding(component: Any?, root: View, title: TextView) : ListItemBinding(component, root, title) {

    @JvmField
    var dirtyFlags: Long = 0L

    override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = this.dirtyFlags
            dirtyFlags = 0L
        }
        val month = item
        // A null item with a dirty bit writes null text, which clears the title.
        val changed = dirty and 0x3L
        var monthName: String? = null
        if (changed != 0L && month != null) {
            monthName = month.date.format(DateTimeFormatter.ofPattern("MMMM"))
        }
        if (changed != 0L) {
            BindingAdapters.setText(titleView, monthName)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0x0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 instead of ORing loses nothing, since 0x3 is the only mask and
            // includes it.
            this.dirtyFlags = 0x2
        }
        requestRebind()
    }

    /**
     * A nonzero local field, or any field id other than 0, returns false.
     */
    override fun m(localFieldId: Int, fieldId: Int, sender: Any?): Boolean {
        var changed = false
        if (localFieldId != 0) {
            return false
        }
        sender as MonthHeaderViewModel?
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x1
                changed = true
            }
        }
        return changed
    }
}
