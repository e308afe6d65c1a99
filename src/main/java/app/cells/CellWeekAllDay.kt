/*
 * Models a whole-day cell in the week view: a date slot, its visibility state and an enabled flag.
 * Selection starts from the state and can change later. Equality depends only on the slot, the
 * state, enabled and the slot's workplace flag.
 */
package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.arguments.ClickDispatcher
import app.cells.base.CellItem
import app.model.LocalDateSlot
import com.ixrania.deskbooking.application.recyclerview.VisibilityState

class CellWeekAllDay (
        val localDateSlot: LocalDateSlot,
        val dayViewState: VisibilityState,
        val enabled: Boolean
) : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_week_full_day
    var context: Context? = null
    /**
     * True at creation only for SELECTED or SELECTED_OCCUPIED; because it is a var, it can later
     * differ from dayViewState.
     */
    var selected: Boolean = dayViewState == VisibilityState.SELECTED || dayViewState == VisibilityState.SELECTED_OCCUPIED
    val clickListener: ClickDispatcher = ClickDispatcher(this, 9)

    /**
     * INVISIBLE, DISABLED and UNAVAILABLE give false. Every other state, the selected ones
     * included, gives true.
     */
    val isActive: Boolean
        get() = when(dayViewState) {
            VisibilityState.INVISIBLE -> false
            VisibilityState.DISABLED -> false
            VisibilityState.UNAVAILABLE -> false
            else -> true
        }

    /**
     * selected and context are not compared, so toggling the selection keeps the cell equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CellWeekAllDay::class.java) return false
        val aux = other as CellWeekAllDay?
        if (localDateSlot != aux!!.localDateSlot) return false
        if (dayViewState != aux.dayViewState) return false
        if (enabled != aux.enabled) return false
        if (localDateSlot.isWorkplace != aux.localDateSlot.isWorkplace) return false

        return true
    }

    override fun hashCode(): Int {
        var result = localDateSlot.hashCode()
        result = 31 * result + dayViewState.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + localDateSlot.isWorkplace.hashCode()
        return result
    }
}
