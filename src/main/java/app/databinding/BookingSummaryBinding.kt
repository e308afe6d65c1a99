/*
 * Binds a workspace search summary made of a root layout, a filter row and six included bindings,
 * filled from a date-range view model and wired to search handlers. m() records each reported
 * change by ORing one bit into pendingFlags. d() takes and clears those bits under the lock,
 * rebuilds only the option cells whose masks they hit, pushes them into the included bindings and
 * calls e() on each of them. i() marks everything dirty with 0x1000, which every mask in d()
 * contains, and g() reports pending work here or in any included binding.
 */
package app.databinding

import android.content.Context
import androidx.databinding.ViewDataBinding.IncludedLayouts
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.l_2
import app.booking.model.OptionCellModel
import app.model.Floor2 as FloorFilter
import com.ixrania.deskbooking.application.main.FragmentSearchWorkspace
import com.ixrania.deskbooking.application.main.DateRangeFormatter as SearchViewModel
import com.ixrania.deskbooking.application.main.SearchWorkspaceHandlers
import com.ixrania.deskbooking.application.main.WorkspaceSearchClickListener
import java.util.Date

/**
 * Slots of bindings: 0 is the root ConstraintLayout, 1 the filter LinearLayout, 2 to 7 the
 * included bindings registered in the companion, and 8 to 14 the views listed in viewIndexes. The
 * superclass receives slots 1 to 7 and 12 to 14.
 */
class BookingSummaryBinding private constructor(view: View, bindings: Array<Any?>) : SearchBarBinding(null, view, bindings[3] as ClickableTextBinding?, bindings[12] as ImageButton?, bindings[14] as ImageButton?, bindings[13] as EditText?, bindings[1] as LinearLayout?, bindings[5] as CardItemBinding3?, bindings[4] as CardItemBinding3?, bindings[6] as CardItemBinding3?, bindings[2] as ItemSummaryBinding?, bindings[7] as ProgressButtonBinding?) {
    /**
     * Bit set of the parts needing rebinding. It starts with every bit set, and i() replaces it
     * with 0x1000 at the end of construction. Every read and write goes through
     * synchronized(this).
     */
    @JvmField
    var pendingFlags: Long = -1L

    /**
     * Passes 15 as the slot count along with both companion tables, matching the indices the
     * primary constructor casts.
     */
    constructor(view: View) : this(view, l_2.k(view, 15, includedLayouts, viewIndexes))

    companion object {
        @JvmField
        val includedLayouts: IncludedLayouts = IncludedLayouts(15)
        @JvmField
        val viewIndexes: SparseIntArray

        init {
            val layouts = arrayOf("view_space_to_meet", "layout_floor", "progress_button")
            // Group 0 places three different layouts at slots 2, 3 and 7. Group 1 places the same
            // cell layout at slots 4, 5 and 6, which is why those three slots share
            // CardItemBinding3.
            includedLayouts.M(0, intArrayOf(2, 3, 7), intArrayOf(2131558753, 2131558572, 2131558710), layouts)
            val optionLayouts = arrayOf("cell_option", "cell_option", "cell_option")
            includedLayouts.M(1, intArrayOf(4, 5, 6), intArrayOf(2131558469, 2131558469, 2131558469), optionLayouts)
            viewIndexes = SparseIntArray()
            viewIndexes.put(2131362276, 8)
            viewIndexes.put(2131362245, 9)
            viewIndexes.put(2131361894, 10)
            viewIndexes.put(2131362970, 11)
            viewIndexes.put(2131361967, 12)
            viewIndexes.put(2131362023, 13)
            viewIndexes.put(2131361969, 14)
        }
    }

    /**
     * Each non-null included binding gets j set to this binding, and the root and filter row lose
     * their tags. i() runs last, after all of this is wired.
     */
    init {
        val header: l_2? = includedHeader
        if (header != null) {
            header.j = this
        }
        (bindings[0] as ConstraintLayout).tag = null
        filters.tag = null
        val first: l_2? = dateRange
        if (first != null) {
            first.j = this
        }
        val second: l_2? = floorFilter
        if (second != null) {
            second.j = this
        }
        val third: l_2? = extraFilter
        if (third != null) {
            third.j = this
        }
        val chip: androidx.databinding.ViewDataBinding? = contactsFilter
        if (chip != null) {
            chip.j = this
        }
        val tag: l_2? = displayOptions
        if (tag != null) {
            tag.j = this
        }
        this.p(view)
        this.i()
    }

    override fun d() {
        // Reading and zeroing in one locked step means a change that m() reports while this pass
        // runs lands in the next pass instead of being lost.
        val flags: Long = synchronized(this) {
            val pending = this.pendingFlags
            this.pendingFlags = 0L
            pending
        }
        val handlers: SearchWorkspaceHandlers? = mListener
        val model: SearchViewModel? = mViewModel
        // Listeners are rebuilt only for bit 0x800 or 0x1000. When handlers is null, all three
        // become null and are still applied below, which clears any earlier listeners.
        val clickFlags = flags and 0x1800L
        val filterTwoClick: WorkspaceSearchClickListener?
        val headerClick: WorkspaceSearchClickListener?
        val filterOneClick: WorkspaceSearchClickListener?
        if (clickFlags != 0L && handlers != null) {
            val fragment: FragmentSearchWorkspace = handlers.fragment
            // The integer selects the action: floorFilter gets 12, the header 13 and dateRange 11.
            filterTwoClick = WorkspaceSearchClickListener(fragment, 12)
            headerClick = WorkspaceSearchClickListener(fragment, 13)
            filterOneClick = WorkspaceSearchClickListener(fragment, 11)
        } else {
            filterTwoClick = null
            headerClick = null
            filterOneClick = null
        }

        val dateOption: OptionCellModel?
        val timeOption: OptionCellModel?
        val timeZoneOption: OptionCellModel?
        val floorOption: OptionCellModel?
        if ((flags and 0x1523L) != 0L) {
            if ((flags and 0x1401L) != 0L) {
                if (model != null) {
                    val start: Date = model.currentTime
                    val end: Date = model.timeFrom
                    // The formatted range fills the accessibility description through a format
                    // string and is also the visible value. Here it spans currentTime to timeFrom;
                    // the time cell uses timeTo instead.
                    val range = model.formatDateRange(start, end)
                    val context: Context = model.context
                    val description = context.getString(2131952189, range)
                    val title = context.getString(2131952658)
                    val value = model.formatDateRange(start, end)
                    dateOption = OptionCellModel(title, value, contentDescription = description)
                } else {
                    dateOption = null
                }
                // The index given to s matches this cell's local field id in m(): 0 date, 1 time,
                // 5 time zone, 8 floor.
                s(0, dateOption)
            } else {
                dateOption = null
            }

            if ((flags and 0x1402L) != 0L) {
                if (model != null) {
                    val start: Date = model.currentTime
                    val endTime: Date = model.timeTo
                    val range = model.formatDateRange(start, endTime)
                    val context: Context = model.context
                    val description = context.getString(2131952161, range)
                    val title = context.getString(2131951927)
                    val value = model.formatDateRange(start, endTime)
                    timeOption = OptionCellModel(title, value, contentDescription = description)
                } else {
                    timeOption = null
                }
                s(1, timeOption)
            } else {
                timeOption = null
            }

            if ((flags and 0x1420L) != 0L) {
                if (model != null) {
                    val title = model.context.getString(2131952696)
                    // This is the short name of the calendar's zone (style 0 is TimeZone.SHORT),
                    // daylight or standard according to which is in effect now.
                    val zoneName = model.dateFormat.timeZone.let { it.getDisplayName(it.inDaylightTime(Date()), 0) }
                    timeZoneOption = OptionCellModel(title, zoneName)
                } else {
                    timeZoneOption = null
                }
                s(5, timeZoneOption)
            } else {
                timeZoneOption = null
            }

            if ((flags and 0x1500L) != 0L) {
                if (model != null) {
                    val floor: FloorFilter = model.selectedFloor
                    val name = floor.name.toString()
                    val context: Context = model.context
                    val value: String
                    // Three cases: a name equal to that string resource is shown alone, and any
                    // other non-empty name is formatted together with floorNum. An empty name
                    // leaves just floorNum, so name "" with floorNum 3 shows "3".
                    if (name == context.getString(2131951661)) {
                        value = floor.name.toString()
                    } else {
                        value = if (floor.name.toString().length > 0) {
                            context.getString(2131952053, floor.name.toString(), floor.floorNum.toString())
                        } else {
                            floor.floorNum.toString()
                        }
                    }
                    val title = context.getString(2131952051)
                    // The description is the title, one space, then the value.
                    val description = context.getString(2131952051) + " " + value
                    floorOption = OptionCellModel(title, value, contentDescription = description)
                } else {
                    floorOption = null
                }
                s(8, floorOption)
            } else {
                floorOption = null
            }
        } else {
            dateOption = null
            timeOption = null
            timeZoneOption = null
            floorOption = null
        }

        if (clickFlags != 0L) {
            // includedHeader must be a ClickableRowBinding here, or the cast throws.
            val header = includedHeader as ClickableRowBinding
            header.mClickListener = headerClick
            // The header's listener change is marked with the header's own dirty bit 2, under the
            // header's lock rather than this binding's.
            synchronized(header) { header.mDirtyFlags = header.mDirtyFlags or 2L }
            header.c(37)
            header.n()
            dateRange.setClickListener(filterOneClick)
            floorFilter.setClickListener(filterTwoClick)
        }

        // The floor cell reaches the header twice, through s(0, …) and as mClickHandler, and is
        // marked with the header's dirty bit 1. Like the click block, this needs includedHeader to
        // be a ClickableRowBinding.
        if ((flags and 0x1500L) != 0L) {
            val header = includedHeader as ClickableRowBinding
            header.s(0, floorOption)
            header.mClickHandler = floorOption
            synchronized(header) { header.mDirtyFlags = header.mDirtyFlags or 1L }
            header.c(52)
            header.n()
        }

        // The time goes to dateRange and the date to floorFilter, crossed against the order in which
        // the cells are built.
        if ((flags and 0x1402L) != 0L) {
            // Each setItem is guarded by the same mask that built its value. A cell left null
            // because its bit was clear is therefore never pushed over an item already shown.
            dateRange.setItem(timeOption)
        }

        if ((flags and 0x1401L) != 0L) {
            floorFilter.setItem(dateOption)
        }

        if ((flags and 0x1420L) != 0L) {
            extraFilter.setItem(timeZoneOption)
        }

        displayOptions.e()
        includedHeader.e()
        floorFilter.e()
        dateRange.e()
        extraFilter.e()
        contactsFilter.e()
    }

    /**
     * Returns true when this binding has pending bits or when any included binding's g() is true,
     * checking in the order below and stopping at the first hit.
     */
    override fun g(): Boolean {
        synchronized(this) { if (this.pendingFlags != 0L) return true }
        if (this.displayOptions.g()) return true
        if (this.includedHeader.g()) return true
        if (this.floorFilter.g()) return true
        if (this.dateRange.g()) return true
        if (this.extraFilter.g()) return true
        if (this.contactsFilter.g()) return true
        return false
    }

    /**
     * Assigns 0x1000 rather than ORing it, so any earlier pending bits are dropped. Because 0x1000
     * is in every mask of d(), the next pass rebuilds all cells and listeners. It then calls i()
     * on each included binding and n() on itself.
     */
    override fun i() {
        synchronized(this) { this.pendingFlags = 4096L }
        this.displayOptions.i()
        this.includedHeader.i()
        this.floorFilter.i()
        this.dateRange.i()
        this.extraFilter.i()
        this.contactsFilter.i()
        this.n()
    }

    /**
     * Local ids 0 to 10 set bits 1 through 1024 when fieldId is 0; anything unmatched returns
     * false. Each cast throws if value has another type, though the value itself is not used.
     */
    override fun m(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        var handled = true
        when (localFieldId) {
            0 -> {
                value as OptionCellModel?
                if (fieldId == 0) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 1L }
                } else {
                    handled = false
                }
                return handled
            }
            1 -> {
                value as OptionCellModel?
                if (fieldId == 0) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 2L }
                } else {
                    handled = false
                }
                return handled
            }
            2 -> {
                value as ProgressButtonBinding?
                if (fieldId == 0) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 4L }
                } else {
                    handled = false
                }
                return handled
            }
            3 -> {
                value as CardItemBinding3?
                if (fieldId == 0) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 8L }
                } else {
                    handled = false
                }
                return handled
            }
            4 -> {
                value as CardItemBinding3?
                if (fieldId == 0) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 16L }
                } else {
                    handled = false
                }
                return handled
            }
            5 -> {
                value as OptionCellModel?
                if (fieldId == 0) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 32L }
                } else {
                    handled = false
                }
                return handled
            }
            6 -> {
                value as ItemSummaryBinding?
                if (fieldId == 0) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 64L }
                } else {
                    handled = false
                }
                return handled
            }
            7 -> {
                value as ClickableTextBinding?
                if (fieldId == 0) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 128L }
                } else {
                    handled = false
                }
                return handled
            }
            8 -> {
                value as OptionCellModel?
                if (fieldId == 0) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 256L }
                } else {
                    handled = false
                }
                return handled
            }
            9 -> {
                value as CardItemBinding3?
                if (fieldId == 0) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 512L }
                } else {
                    handled = false
                }
                return handled
            }
            10 -> {
                // Fields 75, 129, 72 and 152 reuse the bits of the floor, date, time and time-zone
                // cells. A single property change therefore rebuilds only the cell that depends on
                // it.
                value as SearchViewModel?
                if (fieldId == 0) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 1024L }
                } else if (fieldId == 75) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 256L }
                } else if (fieldId == 129) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 1L }
                } else if (fieldId == 72) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 2L }
                } else if (fieldId == 152) {
                    synchronized(this) { this.pendingFlags = this.pendingFlags or 32L }
                } else {
                    handled = false
                }
                return handled
            }
            else -> return false
        }
    }
}
