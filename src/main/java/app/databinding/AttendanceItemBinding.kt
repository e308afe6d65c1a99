/*
 * Fills an item view from a NotInOfficeViewModel: a formatted date, a title text with its
 * visibility and enabled state, and an action button whose visibility follows the model's
 * highlight flag. Field changes reported through m set one bit each in dirtyFlags, and
 * invalidateAll sets the catch-all 0x80 bit. executeBindings takes and clears those bits under the
 * lock, then rewrites only the views whose mask intersects them. Two RecordClickListener instances
 * are created lazily and kept, with their owner refreshed on each bind so clicks reach the current
 * item listener.
 */
package app.databinding

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import com.ixrania.condeco.domain.model.AttendanceType

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import app.cells.NotInOfficeViewModel
import app.util.BindingAdapters

class AttendanceItemBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : ImageButtonBinding(null, view, bindings[3] as ImageButton, bindings[1] as TextView, bindings[2] as TextView) {
    /**
     * Reused across binds with kId 1 and attached to the title view only while the model's
     * highlight flag is set.
     */
    var detailsClickListener: RecordClickListener? = null

    /**
     * Reused across binds with kId 0 and attached to the action button whenever a bind sees bit
     * 0x2 or 0x80.
     */
    var bookClickListener: RecordClickListener? = null

    /**
     * Pending-change bits, starting with every bit set so the first bind covers all views; bit
     * 0x80 stands for a full rebind and is part of every view mask tested in executeBindings.
     */
    var dirtyFlags: Long = -1L

    constructor(view: View) : this(view, ViewDataBinding.k(view, 4, null, null))

    /**
     * The tags are cleared and the root tagged before invalidateAll, so the first requested bind
     * starts from bit 0x80 alone, which still matches every view mask.
     */
    init {
        actionButton.setTag(null)
        subtitleView.setTag(null)
        titleView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        // Reads and clears the bits in one locked step, so a change reported by m while views are
        // being updated lands in the next pass instead of being lost.
        var dirtyFlags: Long = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val model = this.viewModel
        val listener = this.itemModel
        var builder: SpannableStringBuilder? = null
        var statusVisibility = 0
        var format: String? = null
        var editable = false
        var buttonVisibility = 0
        // Example: after m reports field 90 only, dirtyFlags is 0x8; it matches 0x8b and 0x89, so
        // editable, the title's click listener and its enabled state are recomputed, while text,
        // date and both visibilities are left alone.
        if (dirtyFlags and 0xffL != 0L) {
            builder = if (dirtyFlags and 0x91L != 0L && model != null) model.buildText() else null
            // Only AttendanceType.None hides the title; a null model leaves the value at 0, which
            // is View.VISIBLE.
            statusVisibility =
                if (dirtyFlags and 0xa1L != 0L && model != null && model.attendance.attendanceType == AttendanceType.None) View.GONE else 0
            if (dirtyFlags and 0x85L != 0L && model != null) {
                // A new formatter is built on each bind and set to the model's time zone, so
                // weekday and day follow that zone, e.g. "Tue, 3 Sep" in an English locale.
                val dateFormat: DateFormat = SimpleDateFormat("EEE, d MMM", Locale.getDefault())
                dateFormat.setTimeZone(model.timeZone)
                format = dateFormat.format(model.date)
            }
            if (dirtyFlags and 0x8bL != 0L) {
                editable = if (model != null) model.highlight else false
                // Marks which click listener the status view needs.
                if (editable) {
                    // 0x200 is tested below to decide whether the details listener is built at
                    // all.
                    dirtyFlags = dirtyFlags or 0x200L
                } else {
                    dirtyFlags = dirtyFlags or 0x100L
                }
            }
            // Reads model.highlight directly, because the local editable is computed only when 0x8b
            // is dirty.
            buttonVisibility = if (dirtyFlags and 0xc1L != 0L && model != null) {
                if (model.highlight) 0 else View.GONE
            } else {
                0
            }
        }
        val changedListener = dirtyFlags and 0x82L
        var bookListener: RecordClickListener? = null
        // With a null listener bookListener stays null, so the setOnClickListener below removes
        // any earlier handler from the button.
        if (changedListener != 0L && listener != null) {
            var cached = this.bookClickListener
            if (cached == null) {
                cached = RecordClickListener(0)
                this.bookClickListener = cached
            }
            cached.owner = listener
            bookListener = cached
        }
        var detailsListener: RecordClickListener? = null
        if (dirtyFlags and 0x200L != 0L && listener != null) {
            var cached = this.detailsClickListener
            if (cached == null) {
                cached = RecordClickListener(1)
                this.detailsClickListener = cached
            }
            cached.owner = listener
            detailsListener = cached
        }
        val changedEditable = dirtyFlags and 0x8bL
        // The title gets the details listener only when highlight is true; otherwise null clears a
        // previous one.
        val statusClickListener = if (changedEditable != 0L && editable) detailsListener else null
        if (changedListener != 0L) {
            actionButton.setOnClickListener(bookListener)
        }
        if (dirtyFlags and 0xc1L != 0L) {
            actionButton.setVisibility(buttonVisibility)
        }
        if (dirtyFlags and 0x85L != 0L) {
            BindingAdapters.setText(this.subtitleView, format)
        }
        if (changedEditable != 0L) {
            this.titleView.setOnClickListener(statusClickListener)
        }
        if (dirtyFlags and 0x91L != 0L) {
            BindingAdapters.setText(this.titleView, builder)
        }
        if (dirtyFlags and 0x89L != 0L) {
            // A null model makes editable false, which disables the title.
            this.titleView.setEnabled(editable)
        }
        if (dirtyFlags and 0xa1L != 0L) {
            this.titleView.setVisibility(statusVisibility)
        }
    }

    /**
     * Any remaining bit, including the initial -1, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces the pending bits with 0x80 rather than adding to them, then asks the base class to
     * schedule a rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 128L
        }
        super.requestRebind()
    }

    /**
     * Only changes from observed object 0 count; each known field id sets its own bit and returns
     * true, and unknown ids return false with the bits untouched. Field 0 sets 0x1, which every
     * model-dependent mask includes, so it refreshes all model-driven views.
     */
    override fun m(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        if (localFieldId != 0) {
            return false
        }
        obj as NotInOfficeViewModel?
        when (fieldId) {
            0 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            54 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            90 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            165 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            166 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            42 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            else -> return false
        }
        return true
    }
}
