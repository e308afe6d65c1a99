/*
 * Binds a booking options dialog layout to a BookingHolder and a DateRangeCalendar view model. It
 * fills eight included option rows, two dividers, two hint texts and the click listeners. Each
 * change source owns a bit in mDirtyFlags: m sets bits when a source registered on a slot reports
 * a change, and invalidateAll sets the 0x800000 bit that every mask in executeBindings includes.
 * executeBindings takes and clears the flags, then reads and writes only what the set bits select.
 * Cells fetched from the view model are registered on numbered slots so that their later changes
 * come back through m.
 */
package app.databinding

import androidx.databinding.ViewDataBinding.IncludedLayouts
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.ViewDataBinding
import app.booking.model.OptionCellModel
import app.ui.listeners.BookingHolder
import app.ui.listeners.DateRangeCalendar
import app.ui.listeners.ClickActionListener
import app.util.BindingAdapters
import com.ixrania.condeco.R

/**
 * Binding class for the edit booking options layout.
 */
class EditBookingOptionsBinding private constructor (
    rootView: View,
    bindedTag: Array<Any?>
) : DialogSlotBinding(null, rootView,
    bindedTag[22] as ImageView,
    bindedTag[1] as Button,
    bindedTag[4] as ConstraintLayout,
    bindedTag[15] as OptionRowBinding2,
    bindedTag[8] as OptionRowBinding2,
    bindedTag[9] as ImageCardBinding2,
    bindedTag[13] as ImageCardBinding2,
    bindedTag[11] as ImageCardBinding2,
    bindedTag[10] as ImageCardBinding2,
    bindedTag[12] as ImageCardBinding2,
    bindedTag[14] as ImageCardBinding2,
    bindedTag[18] as ContentLoadingProgressBar,
    bindedTag[20] as TextView,
    bindedTag[5] as TextView,
    bindedTag[6] as TextView,
    bindedTag[19] as TextView
) {

    /**
     * Builds the 23-entry view array that the primary constructor reads at indices 0 through 22,
     * using the companion's include and id tables; the count must stay in step with those tables
     * and with the casts above.
     */
    constructor(root: View) : this(root,
        ViewDataBinding.k(root,
            23,
            INCLUDES,
            VIEWS_WITH_IDS
        )
    )

    /**
     * Taken from array index 3; its visibility follows the negative-capacity check in
     * executeBindings.
     */
    @JvmField
    val mDividerBottom: View

    /**
     * Taken from array index 7; shown or hidden together with sixthEditRow's root by the time-zone
     * check.
     */
    @JvmField
    val mDividerTop: View

    companion object {
        @JvmField
        val INCLUDES: IncludedLayouts =
            IncludedLayouts(23).apply {
                // Entries 8 through 15 must line up with the primary constructor's casts: the
                // "cell_option_editable" entries at 8 and 15 are the two OptionRowBinding2 rows,
                // and the six "cell_option_edit" entries at 9 to 14 are the ImageCardBinding2
                // rows, so reordering either side breaks a cast.
                M(2,
                    intArrayOf(8, 9, 10, 11, 12, 13, 14, 15),
                    intArrayOf(2131558471, 2131558470, 2131558470, 2131558470, 2131558470, 2131558470,
                        2131558470, 2131558471),
                    arrayOf("cell_option_editable", "cell_option_edit", "cell_option_edit", "cell_option_edit",
                        "cell_option_edit", "cell_option_edit", "cell_option_edit", "cell_option_editable"))
            }

        /**
         * Maps view ids to array indices 16 to 22, after the included rows; indices 18, 19, 20 and
         * 22 feed the progress bar, the two text views and the image view passed to the
         * superclass.
         */
        @JvmField
        val VIEWS_WITH_IDS: SparseIntArray =
            SparseIntArray().apply {
                put(2131362080, 16)
                put(2131362603, 17)
                put(2131362654, 18)
                put(2131362955, 19)
                put(2131362722, 20)
                put(2131362271, 21)
                put(2131361885, 22)
            }
    }

    /**
     * Starts at -1, so every bit is set until init replaces it through invalidateAll. It must stay
     * declared above init: Kotlin runs initializers in order, and an initializer placed later
     * would overwrite the value set there.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Clears tags on the views this binding owns, keeps the two dividers, links the included rows
     * and ends with invalidateAll so the first pass binds everything.
     */
    init {
        confirmButton.setTag(null)
        contentLayout.setTag(null)
        (bindedTag[0] as ConstraintLayout).setTag(null)
        (bindedTag[2] as LinearLayout).setTag(null)
        mDividerBottom = bindedTag[3] as View
        mDividerBottom.setTag(null)
        mDividerTop = bindedTag[7] as View
        mDividerTop.setTag(null)
        // Included bindings report their changes to this binding
        firstOptionRow?.j = this
        secondOptionRow?.j = this
        firstEditRow?.j = this
        secondEditRow?.j = this
        thirdEditRow?.j = this
        fourthEditRow?.j = this
        fifthEditRow?.j = this
        sixthEditRow?.j = this
        hintText.setTag(null)
        subtitleText.setTag(null)
        setRootTag(rootView)
        invalidateAll()
    }

    /**
     * Sets only the 0x800000 bit, which every mask in executeBindings contains, so the next pass
     * recomputes every cell, visibility, listener and text. Included rows are invalidated too, and
     * requestRebind comes last so the scheduled pass sees all of the flags.
     */
    override fun invalidateAll() {
        // The lock on this object guards mDirtyFlags, which m and executeBindings also change
        // under the same monitor.
        synchronized(this) {
            mDirtyFlags = 0x800000L
        }
        secondOptionRow.invalidateAll()
        firstEditRow.invalidateAll()
        fourthEditRow.invalidateAll()
        thirdEditRow.invalidateAll()
        fifthEditRow.invalidateAll()
        secondEditRow.invalidateAll()
        sixthEditRow.invalidateAll()
        firstOptionRow.invalidateAll()
        requestRebind()
    }

    /**
     * Returns true if this binding has any dirty bit or any included row still has pending work;
     * the checks stop at the first true.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (secondOptionRow.hasPendingBindings()) {
            return true
        }
        if (firstEditRow.hasPendingBindings()) {
            return true
        }
        if (fourthEditRow.hasPendingBindings()) {
            return true
        }
        if (thirdEditRow.hasPendingBindings()) {
            return true
        }
        if (fifthEditRow.hasPendingBindings()) {
            return true
        }
        if (secondEditRow.hasPendingBindings()) {
            return true
        }
        if (sixthEditRow.hasPendingBindings()) {
            return true
        }
        if (firstOptionRow.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Turns a change on an observed slot into dirty bits. For field 0, slot n sets bit 1 shl n, so
     * slot 4 sets 0x10 and slot 17 sets 0x20000. Slots 5 and 12 also accept named fields. Any
     * other slot or field sets nothing and returns false.
     */
    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
                return false
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                    }
                    return true
                }
                return false
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                    }
                    return true
                }
                return false
            }
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                    }
                    return true
                }
                // Property changes on slot 5 reuse the bit of the matching cell or view. For
                // example, field 25 sets 0x10000, which falls in the observations mask 0x810020,
                // and field 14 sets 0x1, which falls in the firstOptionRow mask 0x800021. A property
                // change and a swap of that cell therefore rebind the same row.
                if (fieldId == 25) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10000L
                    }
                    return true
                }
                // Field 51 sets 0x4000, the slot 14 bit: mask 0x804020 then refetches
                // getCountryRow, registers it again at slot 14 and passes it to firstEditRow.
                if (fieldId == 51) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4000L
                    }
                    return true
                }
                if (fieldId == 96) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20000L
                    }
                    return true
                }
                if (fieldId == 75) {
                    // Field 75 sets 0x10, the slot 4 bit, so mask 0x800030 refetches getFloorsRow
                    // into thirdEditRow.
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                    }
                    return true
                }
                if (fieldId == 123) {
                    // 0x80000 appears only in mask 0x880020, so this field reruns just the bottom
                    // divider's capacity check.
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80000L
                    }
                    return true
                }
                if (fieldId == 125) {
                    // 0x1000 is also the slot 12 bit, so this field rebuilds the purpose cell and
                    // rewrites both hint texts.
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1000L
                    }
                    return true
                }
                if (fieldId == 129) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                    }
                    return true
                }
                if (fieldId == 72) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
                if (fieldId == 153) {
                    // 0x100000 appears only in the time-zone mask 0x900020, so it changes the top
                    // divider and sixthEditRow's root together.
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x100000L
                    }
                    return true
                }
                if (fieldId == 152) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
                if (fieldId == 14) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                    }
                    return true
                }
                return false
            }
            7 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80L
                    }
                    return true
                }
                return false
            }
            8 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x100L
                    }
                    return true
                }
                return false
            }
            9 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x200L
                    }
                    return true
                }
                return false
            }
            10 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x400L
                    }
                    return true
                }
                return false
            }
            11 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x800L
                    }
                    return true
                }
                return false
            }
            12 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1000L
                    }
                    return true
                }
                // Field 115 sets 0x200000, which only drives hintText from the cell's value.
                // Field 154 sets 0x400000, which only drives subtitleText from the cell's label.
                if (fieldId == 115) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x200000L
                    }
                    return true
                }
                if (fieldId == 154) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x400000L
                    }
                    return true
                }
                return false
            }
            13 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2000L
                    }
                    return true
                }
                return false
            }
            14 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4000L
                    }
                    return true
                }
                return false
            }
            15 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8000L
                    }
                    return true
                }
                return false
            }
            16 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10000L
                    }
                    return true
                }
                return false
            }
            17 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20000L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * Recomputes only what the dirty bits select: first the listeners, then the cells,
     * visibilities and hint texts. It writes each value to its view under the same mask and
     * finally runs the included rows.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0L
        // Flags are copied and cleared under the lock before any reads, so a change arriving
        // during this pass sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val dataModel: BookingHolder? = this.dataModel
        val viewModel: DateRangeCalendar? = this.viewModel
        // Listeners depend only on 0x800000 and 0x40000. m never sets 0x40000, so changes routed
        // through m, including slot 5's, do not rebuild them.
        val listenerFlags: Long = dirtyFlags and 0x840000L
        var purposeAgendaCallback: ClickActionListener? = null
        var deskExitCallback: ClickActionListener? = null
        var addGuestsCallback: ClickActionListener? = null
        var defaultMealCallback: ClickActionListener? = null
        var numberGuestsCallback: ClickActionListener? = null
        var enterPurposeCallback: ClickActionListener? = null
        var buttonCallback: ClickActionListener? = null
        // With a null dataModel every callback stays null, so the setters below pass null to each
        // view.
        if (listenerFlags != 0L && dataModel != null) {
            val fragment = dataModel.fragment
            val binding = dataModel.model
            // Each listener pairs the holder's fragment and model with its own int code; codes 2
            // and 6 take the two in the opposite order.
            purposeAgendaCallback = ClickActionListener(fragment, binding, 0)
            deskExitCallback = ClickActionListener(fragment, binding, 3)
            addGuestsCallback = ClickActionListener(fragment, binding, 1)
            defaultMealCallback = ClickActionListener(binding, fragment, 6)
            numberGuestsCallback = ClickActionListener(fragment, binding, 5)
            enterPurposeCallback = ClickActionListener(binding, fragment, 2)
            buttonCallback = ClickActionListener(fragment, binding, 4)
        }
        var enterPurposeCell: OptionCellModel? = null
        var observationsCell: OptionCellModel? = null
        var addGuestsCell: OptionCellModel? = null
        var numberGuestsCell: OptionCellModel? = null
        var mealIncludedCell: OptionCellModel? = null
        var mealDatesCell: OptionCellModel? = null
        var mealTableCell: OptionCellModel? = null
        var orderCateringCell: OptionCellModel? = null
        // 0 is View.VISIBLE, so both visibilities stay shown unless a check below sets View.GONE.
        var dividerVisibility: Int = 0
        var timeZoneVisibility: Int = 0
        var purposeHintText: CharSequence? = null
        var purposeHintSubText: CharSequence? = null
        // 0xfb5077 is exactly the union of the masks tested inside, so a pass whose bits touch
        // none of them skips every view-model read.
        if ((dirtyFlags and 0xfb5077L) != 0L) {
            // Each fetched cell is registered on the slot whose field-0 bit is in its mask, for
            // example slot 0 (0x1) with 0x800021, so a later change in that cell refetches it. A
            // null view model registers null.
            if ((dirtyFlags and 0x800021L) != 0L) {
                enterPurposeCell = viewModel?.getPeopleRow()
                updateRegistration(0, enterPurposeCell)
            }
            // Hidden when the booking's time zone check passes
            if ((dirtyFlags and 0x900020L) != 0L && viewModel != null) {
                val zone = viewModel.location.timeZone
                if (zone != null && BindingAdapters.isSameZone(zone, viewModel.defaultTimeZone)) {
                    timeZoneVisibility = View.GONE
                }
            }
            if ((dirtyFlags and 0x800022L) != 0L) {
                numberGuestsCell = viewModel?.getToRow()
                updateRegistration(1, numberGuestsCell)
            }
            if ((dirtyFlags and 0x800024L) != 0L) {
                orderCateringCell = viewModel?.getTimeZoneRow()
                updateRegistration(2, orderCateringCell)
            }
            if ((dirtyFlags and 0x800030L) != 0L) {
                mealIncludedCell = viewModel?.getFloorsRow()
                updateRegistration(4, mealIncludedCell)
            }
            // The bottom divider is hidden only for a negative capacity. A null view model
            // leaves it visible.
            if ((dirtyFlags and 0x880020L) != 0L && viewModel != null && viewModel.capacity < 0) {
                dividerVisibility = View.GONE
            }
            if ((dirtyFlags and 0x800060L) != 0L) {
                mealTableCell = viewModel?.getFromRow()
                updateRegistration(6, mealTableCell)
            }
            // The purpose cell is rebuilt from the string resource and roomName on each
            // matching pass. It is registered at slot 12 so that its own property changes reach
            // the hint texts.
            if ((dirtyFlags and 0xe01020L) != 0L) {
                var purposeCell: OptionCellModel? = null
                if (viewModel != null) {
                    // The label comes from a string resource through the view model's context, so
                    // a null view model leaves purposeCell null.
                    val string: String = viewModel.context.getString(R.string.free_text_purpose_agenda)
                    purposeCell = OptionCellModel(string, viewModel.roomName)
                }
                updateRegistration(12, purposeCell)
                // The purpose cell's value feeds hintText, and its label feeds subtitleText.
                if ((dirtyFlags and 0xa01020L) != 0L && purposeCell != null) {
                    purposeHintText = purposeCell.option
                }
                if ((dirtyFlags and 0xc01020L) != 0L && purposeCell != null) {
                    purposeHintSubText = purposeCell.title
                }
            }
            if ((dirtyFlags and 0x804020L) != 0L) {
                addGuestsCell = viewModel?.getCountryRow()
                updateRegistration(14, addGuestsCell)
            }
            // Built from a string resource and title like the purpose cell, and registered at slot
            // 16. Its own field-0 change sets 0x10000, the same bit as slot 5's field 25.
            if ((dirtyFlags and 0x810020L) != 0L) {
                if (viewModel != null) {
                    val string: String = viewModel.context.getString(R.string.booking_date_observations)
                    observationsCell = OptionCellModel(string, viewModel.title)
                }
                updateRegistration(16, observationsCell)
            }
            if ((dirtyFlags and 0x820020L) != 0L) {
                mealDatesCell = viewModel?.getLocationRow()
                updateRegistration(17, mealDatesCell)
            }
        }
        // Only seven views get listeners here. firstEditRow, fourthEditRow and sixthEditRow are
        // never given one in this method.
        if (listenerFlags != 0L) {
            confirmButton.setOnClickListener(buttonCallback)
            contentLayout.setOnClickListener(deskExitCallback)
            firstOptionRow.setClickListener(enterPurposeCallback)
            secondOptionRow.setClickListener(defaultMealCallback)
            secondEditRow.setClickListener(numberGuestsCallback)
            thirdEditRow.setClickListener(addGuestsCallback)
            fifthEditRow.setClickListener(purposeAgendaCallback)
        }
        // Each write below uses the same mask as the computation that produced its value, so a
        // view changes only on passes that computed that value. On other passes the local keeps
        // its default and is not applied.
        if ((dirtyFlags and 0x880020L) != 0L) {
            mDividerBottom.setVisibility(dividerVisibility)
        }
        // The same time-zone result hides the top divider and sixthEditRow's view together.
        if ((dirtyFlags and 0x900020L) != 0L) {
            mDividerTop.setVisibility(timeZoneVisibility)
            sixthEditRow.root.setVisibility(timeZoneVisibility)
        }
        if ((dirtyFlags and 0x800021L) != 0L) {
            // An enterPurposeCell left null by a null view model is passed on as null; the same
            // holds for each setItem below.
            firstOptionRow.setItem(enterPurposeCell)
        }
        if ((dirtyFlags and 0x810020L) != 0L) {
            secondOptionRow.setItem(observationsCell)
        }
        if ((dirtyFlags and 0x804020L) != 0L) {
            firstEditRow.setItem(addGuestsCell)
        }
        if ((dirtyFlags and 0x800022L) != 0L) {
            secondEditRow.setItem(numberGuestsCell)
        }
        if ((dirtyFlags and 0x800030L) != 0L) {
            thirdEditRow.setItem(mealIncludedCell)
        }
        if ((dirtyFlags and 0x820020L) != 0L) {
            fourthEditRow.setItem(mealDatesCell)
        }
        if ((dirtyFlags and 0x800060L) != 0L) {
            fifthEditRow.setItem(mealTableCell)
        }
        if ((dirtyFlags and 0x800024L) != 0L) {
            sixthEditRow.setItem(orderCateringCell)
        }
        // When viewModel is null, purposeCell stays null and both hint texts pass null to
        // updateText.
        if ((dirtyFlags and 0xa01020L) != 0L) {
            BindingAdapters.updateText(hintText, purposeHintText)
        }
        if ((dirtyFlags and 0xc01020L) != 0L) {
            BindingAdapters.updateText(subtitleText, purposeHintSubText)
        }
        // Included rows run their own pending bindings last, after setItem and setClickListener,
        // so each row binds the values just passed to it in this same pass.
        secondOptionRow.executePendingBindings()
        firstEditRow.executePendingBindings()
        fourthEditRow.executePendingBindings()
        thirdEditRow.executePendingBindings()
        fifthEditRow.executePendingBindings()
        secondEditRow.executePendingBindings()
        sixthEditRow.executePendingBindings()
        firstOptionRow.executePendingBindings()
    }

}
