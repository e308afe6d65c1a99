/*
 * Fills an item view from a MemberExpandedViewModel, with the display name as title and, as
 * subtitle, uppercase initials on a themed background in a colour derived from a user id. It
 * follows the same dirty-bit scheme as the other item bindings, but 0x40 is its full-rebind bit. m
 * sets one bit per reported field, invalidateAll sets 0x40, and executeBindings takes and clears
 * the bits under the lock before touching only the matching views. No click handling is bound
 * here.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import java.util.Locale

import app.cells.MemberExpandedViewModel
import app.model.SampleData
import compat.ColorResources
import compat.DrawableCompatHelper
import app.util.BindingAdapters
import app.utils.UiUtils

class MemberItemBinding private constructor(view: View, bindings: Array<Any?>) :
    TextPairDialogBinding(null, view, bindings[2] as TextView, bindings[1] as TextView) {
    /**
     * Bits: 0x1 is the whole model, 0x4 to 0x20 are single fields from m, and 0x40 is a full
     * rebind; -1 makes the first bind cover everything.
     */
    var dirtyFlags: Long = -1L

    constructor(view: View) : this(view, ViewDataBinding.k(view, 3, null, null))

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val model = this.viewModel
        var description: CharSequence? = null
        var textColor = 0
        var initials: String? = null
        var background: Drawable? = null
        // Example: field 49 sets 0x8, which matches only 0x49, so only the subtitle colour is
        // recomputed and reapplied.
        if (dirtyFlags and 0x7dL != 0L) {
            if (dirtyFlags and 0x61L != 0L && model != null) {
                description = model.displayName
            }
            if (dirtyFlags and 0x45L != 0L && model != null) {
                val context = model.context
                if (context != null) {
                    val resources = context.resources
                    val theme = model.theme
                    // The theme comes from the model itself; without a context the background
                    // stays null and is cleared below.
                    background = DrawableCompatHelper.getDrawable(resources, 2131231258, theme)
                }
            }
            if (dirtyFlags and 0x49L != 0L) {
                var color: Int? = null
                if (model != null) {
                    val context = model.context
                    if (context != null) {
                        val resources = context.resources
                        val records = model.attendance
                        // Falls back to the team member's colour when the records are the empty placeholder.
                        val colorRes = UiUtils.getColorRes(
                            if (records != SampleData.emptyAttendanceEntry) records.userId else model.teamMember.userId
                        )
                        val theme = model.theme
                        color = ColorResources.getColor(resources, colorRes, theme)
                    }
                }
                // A null colour, e.g. from a missing context, becomes 0 through safeUnbox.
                textColor = ViewDataBinding.safeUnbox(color)
            }
            if (dirtyFlags and 0x51L != 0L && model != null) {
                val records = model.attendance
                // This is the same placeholder test as for the colour above: for
                // SampleData.emptyAttendanceEntry the initials come from teamMember. Example:
                // "anna" and "smith" give "AS", and unlike BookingRecordItemBinding a numeric last
                // name still contributes only one character.
                if (records != SampleData.emptyAttendanceEntry) {
                    initials = ("" + records.firstName.take(1) + records.lastName.take(1))
                        .uppercase(Locale.ROOT)
                } else {
                    val teamMember = model.teamMember
                    initials = ("" + teamMember.firstName.take(1) + teamMember.lastName.take(1))
                        .uppercase(Locale.ROOT)
                }
            }
        }
        if (dirtyFlags and 0x61L != 0L) {
            BindingAdapters.setText(this.titleView, description)
        }
        if (dirtyFlags and 0x45L != 0L) {
            this.subtitleView.setBackground(background)
        }
        if (dirtyFlags and 0x49L != 0L) {
            this.subtitleView.setTextColor(textColor)
        }
        if (dirtyFlags and 0x51L != 0L) {
            BindingAdapters.setText(this.subtitleView, initials)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * 0x40 is this class's full-rebind bit and appears in all four view masks.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 64L
        }
        super.requestRebind()
    }

    /**
     * Ids 92, 49, 112 and 111 map to 0x4, 0x8, 0x10 and 0x20. 49 and 112 use different bits than
     * in BookingRecordItemBinding, so masks cannot be copied between the two classes.
     */
    override fun m(
        localFieldId: Int,
        fieldId: Int,
        obj: Any?
    ): Boolean {
        if (localFieldId != 0) {
            return false
        }
        obj as MemberExpandedViewModel?
        when (fieldId) {
            0 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            92 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            49 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            112 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            111 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            else -> return false
        }
        return true
    }
}
