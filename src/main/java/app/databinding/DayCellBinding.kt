/*
 * Binds one day cell's item to its root layout, day-number label and icon, and uses a bit mask so
 * that only the views whose inputs changed are redrawn. A change to an item property reaches
 * onFieldChange, which sets bit 0x1, 0x2 or 0x4 in dirtyFlags, while invalidateAll sets bit 0x8
 * and asks for a rebind. executeBindings copies the flags under the lock and clears them, computes
 * values for each dirty group, and then writes those values to the views. Every group mask
 * contains bits 0x1 and 0x8, so a field-0 change or a full invalidation refreshes the whole cell.
 */
package app.databinding

import app.util.BindingAdapters as TextViewBindings
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.cells.CellWeekAllDay
import com.ixrania.deskbooking.R
import compat.DrawableLoader
import org.threeten.bp.format.DateTimeFormatter
import themes.ThemedContext

class DayCellBinding : IconTextBinding2 {
    /**
     * Holds the pending-change mask. Field ids 0, 79 and 86 of the item set 0x1, 0x2 and 0x4, and
     * invalidateAll sets 0x8. All later reads and writes happen inside synchronized(this).
     */
    var dirtyFlags: Long = 0
    val rootLayout: ConstraintLayout

    constructor(view: View) : this(view, bind(view))

    /**
     * The mapBindings result is indexed by view: 0 is the root ConstraintLayout, 1 is the label
     * and 2 is the icon.
     */
    private constructor(view: View, os: Array<Any?>) : super(null, view,
        os[2] as ImageView, os[1] as TextView) {
        // invalidateAll below overwrites this with 0x8, which still selects every group.
        dirtyFlags = -0x1L
        // Clears the layout tags that mapBindings used to locate these views, and setRootTag then
        // attaches this binding to the root view.
        this.icon.tag = null
        this.label.tag = null
        rootLayout = os[0] as ConstraintLayout
        rootLayout.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        val finalDirtyFlags: Long
        // The snapshot and the clear happen under one lock, so a flag that onChangeCellItem sets
        // after this block stays set for the next pass instead of being lost.
        synchronized(this) {
            finalDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }

        var backgroundJavaLangObjectNullBackgroundBackgroundIntCastAndroidViewViewRootLayoutGetContext: Drawable? = null
        var drawableJavaLangObjectNullDrawableDrawableIntCastAndroidViewViewLabelGetContext: Drawable? = null
        var selectedA = false
        var intA0 = 0
        var specialShape = false
        var stringZDD = null as String?

        val cellItem = itemState

        // 0xf is the union of all four bits. Each write mask below is a subset of it, so when no
        // bit is set nothing is computed and nothing is written.
        if (finalDirtyFlags and 0xfL != 0L) {
            // Icon group (0x1, 0x4, 0x8). The drawable is resolved through a ThemedContext whose
            // style depends on the dayViewState ordinal. For example, ordinal 3 uses
            // cardMainButtonsColors and ordinal 1 uses cardDayButtonColors.
            if (finalDirtyFlags and 0xdL != 0L) {
                if (cellItem != null) {
                    val context = cellItem.context
                    // With no context the drawable stays null, and setImageDrawable(null) then
                    // clears the icon.
                    if (context != null) {
                        val styleResId = when (cellItem.dayViewState.ordinal) {
                            0, 3, 4 -> R.style.cardMainButtonsColors
                            else -> R.style.cardDayButtonColors
                        }
                        val themedContext = ThemedContext(context, styleResId)
                        // A slot whose resourceType is NorteVex gets ic_club, and every other type
                        // gets ic_bookings.
                        val isClosedDay = cellItem.localDateSlot.resourceType == com.ixrania.condeco.domain.ResourceType.NorteVex
                        val drawableResId =
                            if (isClosedDay) R.drawable.ic_club else R.drawable.ic_bookings
                        val drawable = DrawableLoader.getDrawable(themedContext, drawableResId)

                        drawableJavaLangObjectNullDrawableDrawableIntCastAndroidViewViewLabelGetContext =
                            drawable
                    }
                }
            }
            // Text and state group (0x1, 0x8). The day of month is formatted with the pattern dd,
            // so the 5th shows as 05. The icon is VISIBLE for ordinals 2 to 5 and GONE for the
            // rest.
            if (finalDirtyFlags and 0x9L != 0L) {
                if (cellItem != null) {
                    val v1 = cellItem.localDateSlot.date
                    val pattern = DateTimeFormatter.ofPattern("dd")
                    stringZDD = v1.format(pattern)
                    specialShape = cellItem.enabled
                    selectedA = cellItem.selected
                    intA0 =
                        when (cellItem.dayViewState.ordinal) {
                            2, 3, 4, 5 -> View.VISIBLE
                            else -> View.GONE
                        }
                }
            }
            // Background group (0x1, 0x2, 0x8). The resource id depends only on the dayViewState
            // ordinal, with one case for 0, one for 3 or 4, and one for everything else. It is
            // loaded with the context's own theme.
            if (finalDirtyFlags and 0xbL != 0L) {
                if (cellItem != null) {
                    val ctx = cellItem.context
                    if (ctx != null) {
                        val themedContext = ThemedContext(ctx, ctx.theme)
                        // Background drawable for the cell state
                        val backgroundResId = when (cellItem.dayViewState.ordinal) {
                            0 -> 2131231293
                            3, 4 -> 2131231295
                            else -> 2131231297
                        }
                        backgroundJavaLangObjectNullBackgroundBackgroundIntCastAndroidViewViewRootLayoutGetContext =
                            DrawableLoader.getDrawable(themedContext, backgroundResId)
                    }
                }
            }
        }
        // With a null item the defaults are written: no text, not enabled, not selected, and
        // visibility 0, which is View.VISIBLE.
        if (finalDirtyFlags and 0x9L != 0L) {
            this.icon.visibility = intA0
            this.rootLayout.isEnabled = specialShape
            this.rootLayout.isSelected = selectedA
            this.label.isEnabled = specialShape
            TextViewBindings.setText(this.label, stringZDD)
        }
        if (finalDirtyFlags and 0xdL != 0L) {
            this.icon.setImageDrawable(drawableJavaLangObjectNullDrawableDrawableIntCastAndroidViewViewLabelGetContext)
        }
        if (finalDirtyFlags and 0xbL != 0L) {
            this.rootLayout.background = backgroundJavaLangObjectNullBackgroundBackgroundIntCastAndroidViewViewRootLayoutGetContext
        }
    }

    /**
     * Reports only this binding's own mask.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the mask with 0x8 rather than OR-ing into it. Because 0x8 is part of every group
     * mask, the next executeBindings recomputes every group.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Only local field 0, the cell item, is observed, and any other local field returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onChangeCellItem(`object` as CellWeekAllDay?, fieldId)
    }

    // Field ids are the cell item's bindable property ids
    private fun onChangeCellItem(CellItem: CellWeekAllDay?, fieldId: Int): Boolean {
        // Field 0 marks the whole item as changed (0x1). Field 79 touches only the background
        // (0x2), and field 86 touches only the icon (0x4). Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        if (fieldId == 79) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        if (fieldId == 86) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    companion object {

        /**
         * Maps three views, with no included layouts and no id lookup table.
         */
        private fun bind(view: View): Array<Any?> {
            return ViewDataBinding.mapBindings(null, view, 3, null, null)
        }
    }


}
