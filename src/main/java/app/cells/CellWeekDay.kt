/*
 * Models one day of the week view, split into morning and afternoon halves, each with its own
 * visibility state and selection flag. Selection starts from the states, and each half's toggle
 * listener flips its flag on tap. Equality covers the date, both states, pinned and whether the
 * day is bookable or booked, but not the live selections or the context.
 */
package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import com.ixrania.deskbooking.application.recyclerview.VisibilityState
import org.threeten.bp.LocalDate

class CellWeekDay (
        val date: LocalDate,
        val amViewState: VisibilityState,
        val pmViewState: VisibilityState,
        val pinned: Boolean,
        val bookable: Boolean,
        val booked: Boolean
) : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_week_day
    var context: Context? = null
    /**
     * Starts true only for SELECTED or SELECTED_OCCUPIED; CellWeekDayToggleListener flips it
     * afterwards, and pmSelected follows the same rule.
     */
    var amSelected: Boolean = amViewState == VisibilityState.SELECTED || amViewState == VisibilityState.SELECTED_OCCUPIED
    var pmSelected: Boolean = pmViewState == VisibilityState.SELECTED || pmViewState == VisibilityState.SELECTED_OCCUPIED
    /**
     * True only when both halves are DISABLED or INVISIBLE. For example, DISABLED with INVISIBLE
     * gives true, while DISABLED with SELECTABLE gives false.
     */
    val blocked: Boolean = (amViewState == VisibilityState.DISABLED || amViewState == VisibilityState.INVISIBLE)
            && (pmViewState == VisibilityState.DISABLED || pmViewState == VisibilityState.INVISIBLE)
    /**
     * Index 0 makes this listener toggle amSelected; the index 1 listener below toggles
     * pmSelected.
     */
    val amClickListener: CellWeekDayToggleListener = CellWeekDayToggleListener(this, 0)
    val pmClickListener: CellWeekDayToggleListener = CellWeekDayToggleListener(this, 1)

    /** Each half's state as the day cell announces it, from its view state. */
    val amState: BookingDayState2 get() = BookingDayState2.of(amViewState)
    val pmState: BookingDayState2 get() = BookingDayState2.of(pmViewState)

    /** A half shows its icon when someone occupies it. */
    val showAmIcon: Boolean
        get() = amViewState == VisibilityState.SELECTABLE_OCCUPIED || amViewState == VisibilityState.SELECTED_OCCUPIED
    val showPmIcon: Boolean
        get() = pmViewState == VisibilityState.SELECTABLE_OCCUPIED || pmViewState == VisibilityState.SELECTED_OCCUPIED

    /**
     * True when either flag is set.
     */
    fun isAnyBooked(): Boolean {
        return bookable || booked
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CellWeekDay::class.java) return false
        val aux = other as CellWeekDay?
        if (date != aux!!.date) return false
        if (amViewState != aux.amViewState) return false
        if (pmViewState != aux.pmViewState) return false
        if (pinned != aux.pinned) return false
        // Compares the combined flag, so a day with bookable true and booked false equals one with
        // bookable false and booked true. hashCode uses the same combined value to stay
        // consistent.
        if (isAnyBooked() != aux.isAnyBooked()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + amViewState.hashCode()
        result = 31 * result + pmViewState.hashCode()
        result = 31 * result + pinned.hashCode()
        result = 31 * result + isAnyBooked().hashCode()
        return result
    }
}
