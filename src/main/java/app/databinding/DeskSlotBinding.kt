/*
 * Binds a calendar-day cell with two halves, read from amViewState and pmViewState, to its views.
 * It fills the day number, each half's label, its enabled and selected state, its background and
 * its icon, plus the status view. m ORs one bit into dirtyFlags for each changed property, and
 * invalidateAll sets 0x40, which every mask includes. executeBindings takes the flags and clears
 * them under the instance lock. It then recomputes only the values whose mask meets the snapshot
 * and writes only those views. Bit 0x1 refreshes everything, while each other single bit reloads
 * one drawable.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.util.BindingAdapters
import app.cells.CellWeekDay
import compat.DrawableLoader
import themes.ThemedContext
import com.ixrania.deskbooking.application.recyclerview.VisibilityState
import org.threeten.bp.format.DateTimeFormatter

/**
 * The seven-entry bindings array supplies entries 1 to 6 to the superclass as two image views and
 * four text views; entry 0, the root ConstraintLayout, is only untagged in init.
 */
class DeskSlotBinding private constructor(
    root: View,
    bindings: Array<out Any?>
) : ItemDetailBinding(
    root,
    bindings[3] as ImageView,
    bindings[5] as ImageView,
    bindings[2] as TextView,
    bindings[1] as TextView,
    bindings[4] as TextView,
    bindings[6] as TextView,
    null
) {

    /**
     * m sets bits 0x1 to 0x20 and invalidateAll sets 0x40; the initial -1 is replaced by 0x40 when
     * init calls invalidateAll, before any pass runs.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * The count 7 matches bindings indices 0 through 6, which the primary constructor reads.
     */
    constructor(root: View) : this(root, ViewDataBinding.k(root, 7, null, null))

    /**
     * Clears the tags on the bound views and the root, then calls invalidateAll so that the first
     * executeBindings pass fills every view.
     */
    init {
        iconView.setTag(null)
        thumbView.setTag(null)
        val payload = bindings[0] as ConstraintLayout
        payload.setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
        timeView.setTag(null)
        statusView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirty: Long
        // The snapshot and the reset happen together under the lock, so a property change that
        // arrives mid-pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val state = viewState
        var statusBackground: Drawable? = null
        var statusVisibility = 0
        var amSelected = false
        var pmEnabled = false
        var dayEnabled = false
        var pmSelected = false
        var pmText: String? = null
        var pmBackground: Drawable? = null
        var amIconVisibility = 0
        var pmIconVisibility = 0
        var amEnabled = false
        var amBackground: Drawable? = null
        var amIcon: Drawable? = null
        var dayText: String? = null
        var amText: String? = null
        var pmIcon: Drawable? = null
        // 0x7f is the union of every mask below. With state null all locals keep their defaults,
        // so the writes further down clear the views: null text and drawables, enabled false, and
        // visibility 0, which is View.VISIBLE.
        if (dirty and 0x7fL != 0L) {
            // Only bit 0x1 or 0x40 refreshes these texts and flags; no single-property bit reaches
            // them.
            if (dirty and 0x41L != 0L && state != null) {
                // Two-digit day of month: the 7th gives "07".
                dayText = state.date.format(DateTimeFormatter.ofPattern("dd"))
                pmIconVisibility = View.GONE
                amIconVisibility = if (state.showAmIcon) View.VISIBLE else View.GONE
                statusVisibility = if (!state.blocked) View.GONE else View.VISIBLE
                amSelected = state.amSelected
                val pmOrdinal = state.pmViewState.ordinal
                // A half is enabled unless its VisibilityState ordinal is 0, 3 or 6; ordinal 1
                // enables it.
                pmEnabled = pmOrdinal != 0 && pmOrdinal != 3 && pmOrdinal != 6
                dayEnabled = !state.blocked
                // Unlike the drawable blocks below, which skip a null context, this block throws
                // IllegalStateException when context is null.
                val amContext = state.context ?: throw IllegalStateException("Context is not set")
                amText = when (state.amViewState) {
                    VisibilityState.DISABLED -> ""
                    else -> amContext.getString(2131951668)
                }
                if (state.showPmIcon) {
                    pmIconVisibility = View.VISIBLE
                }
                val pmContext = state.context ?: throw IllegalStateException("Context is not set")
                pmText = when (state.pmViewState) {
                    VisibilityState.DISABLED -> ""
                    else -> pmContext.getString(2131952475)
                }
                pmSelected = state.pmSelected
                val amOrdinal = state.amViewState.ordinal
                amEnabled = amOrdinal != 0 && amOrdinal != 3 && amOrdinal != 6
            }

            // Bit 0x8 (field 117 in m), 0x1 or 0x40 reloads the pm background by ordinal: 0 or 6
            // gives 2131230923, 3 or 4 gives 2131231295, and any other gives 2131231297. Ordinal 5
            // therefore picks 2131231297.
            if (dirty and 0x49L != 0L && state != null) {
                val context = state.context
                // A null context leaves pmBackground null, so timeView's background is cleared.
                if (context != null) {
                    val themed = ThemedContext(context, context.theme)
                    val ordinal = state.pmViewState.ordinal
                    val backgroundRes = if (ordinal != 0) {
                        if (ordinal == 3 || ordinal == 4) {
                            2131231295
                        } else if (ordinal == 5 || ordinal != 6) {
                            2131231297
                        } else {
                            2131230923
                        }
                    } else {
                        2131230923
                    }
                    pmBackground = DrawableLoader.getDrawable(themed, backgroundRes)
                }
            }

            // Bit 0x10 (field 88) reloads the pm icon. Ordinals 0, 3 and 4 use style 2132018014,
            // ordinals 1, 2, 5 and 6 use 2132018012, and any ordinal above 6 throws
            // NoWhenBranchMatchedException.
            if (dirty and 0x51L != 0L && state != null) {
                val context = state.context
                if (context != null) {
                    val style = when (state.pmViewState.ordinal) {
                        0, 3, 4 -> 2132018014
                        1, 2, 5, 6 -> 2132018012
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val themed = ThemedContext(context, style)
                    // The icon resource depends only on isAnyBooked(), so both halves get the same
                    // resource and differ only in theme style.
                    val iconRes = if (state.isAnyBooked()) 2131231072 else 2131230926
                    pmIcon = DrawableLoader.getDrawable(themed, iconRes)
                }
            }

            // Same ordinal-to-background mapping as the pm block, applied to amViewState when bit
            // 0x2 (field 7) is set.
            if (dirty and 0x43L != 0L && state != null) {
                val context = state.context
                if (context != null) {
                    val themed = ThemedContext(context, context.theme)
                    val ordinal = state.amViewState.ordinal
                    val backgroundRes = if (ordinal != 0) {
                        if (ordinal == 3 || ordinal == 4) {
                            2131231295
                        } else if (ordinal == 5 || ordinal != 6) {
                            2131231297
                        } else {
                            2131230923
                        }
                    } else {
                        2131230923
                    }
                    amBackground = DrawableLoader.getDrawable(themed, backgroundRes)
                }
            }

            // Same style and icon choice as the pm icon, driven by amViewState when bit 0x4 (field
            // 84) is set.
            if (dirty and 0x45L != 0L && state != null) {
                val context = state.context
                if (context != null) {
                    val style = when (state.amViewState.ordinal) {
                        0, 3, 4 -> 2132018014
                        1, 2, 5, 6 -> 2132018012
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val themed = ThemedContext(context, style)
                    val iconRes = if (state.isAnyBooked()) 2131231072 else 2131230926
                    amIcon = DrawableLoader.getDrawable(themed, iconRes)
                }
            }

            // Bit 0x20 (field 157) reloads the status background from the states of both halves.
            if (dirty and 0x61L != 0L && state != null) {
                val context = state.context
                if (context != null) {
                    val themed = ThemedContext(context, context.theme)
                    // a day with both halves disabled gets its own background
                    val backgroundRes = if (state.amViewState == VisibilityState.DISABLED &&
                        state.pmViewState == VisibilityState.DISABLED
                    ) 2131231293 else 2131230923
                    statusBackground = DrawableLoader.getDrawable(themed, backgroundRes)
                }
            }
        }

        // Each write is guarded by the mask used to compute its value, so a pass triggered only by
        // bit 0x8 touches just timeView's background.
        if (dirty and 0x45L != 0L) {
            iconView.setImageDrawable(amIcon)
        }
        if (dirty and 0x41L != 0L) {
            iconView.visibility = amIconVisibility
            thumbView.visibility = pmIconVisibility
            titleView.isEnabled = amEnabled
            BindingAdapters.setText(titleView, amText)
            titleView.isSelected = amSelected
            subtitleView.isEnabled = dayEnabled
            BindingAdapters.setText(subtitleView, dayText)
            timeView.isEnabled = pmEnabled
            BindingAdapters.setText(timeView, pmText)
            timeView.isSelected = pmSelected
            statusView.isEnabled = dayEnabled
            statusView.visibility = statusVisibility
        }
        if (dirty and 0x51L != 0L)
            thumbView.setImageDrawable(pmIcon)
        if (dirty and 0x43L != 0L)
            titleView.background = amBackground
        if (dirty and 0x49L != 0L)
            timeView.background = pmBackground
        if (dirty and 0x61L != 0L)
            statusView.background = statusBackground
    }

    /**
     * True while any dirty bit is waiting for the next executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Assigns rather than ORs: 0x40 lies in every mask, so any bits it replaces are recomputed
     * anyway.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x40
        }
        requestRebind()
    }

    /**
     * Only local field 0 is observed. A non-null sender of any type other than CellWeekDay makes
     * the cast throw ClassCastException. Each known field id sets one bit and returns true, while
     * unknown ids return false and leave the flags untouched.
     */
    override fun m(localFieldId: Int, fieldId: Int, sender: Any?): Boolean {
        if (localFieldId != 0) {
            return false
        }
        sender as CellWeekDay?
        when (fieldId) {
            0 -> synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x1
            }
            7 -> synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x2
            }
            84 -> synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x4
            }
            117 -> synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x8
            }
            88 -> synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x10
            }
            157 -> synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x20
            }
            else -> return false
        }
        return true
    }
}
