/*
 * Fills an item view from a MemberViewModel: the title shows the model's description and is hidden
 * unless the model is expanded. The subtitle shows uppercase initials on a per-user themed
 * background, in a colour chosen from the user id. Field changes reported through m and the
 * catch-all 0x80 bit from invalidateAll accumulate in dirtyFlags, and executeBindings takes and
 * clears them under the lock. It then updates only the views whose mask intersects those bits. A
 * single ClickHandler is created on first use, retargeted to the current listener and set on the
 * root layout.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import java.util.Locale

import app.cells.MemberViewModel
import app.handlers.ClickHandler
import app.model.SampleData
import compat.ColorResources
import compat.DrawableCompatHelper
import app.util.BindingAdapters
import app.utils.UiUtils

class BookingRecordItemBinding private constructor(view: View, bindings: Array<Any?>) :
    TextPairBinding(null, view, bindings[2] as TextView, bindings[1] as TextView) {
    /**
     * Kept across binds so the root layout holds one handler whose target follows the listener.
     */
    var clickHandler: ClickHandler? = null

    /**
     * Bit layout: 0x1 is the whole model, 0x2 is tested only together with the click handler, 0x4
     * to 0x40 are single fields from m, and 0x80 is a full rebind; -1 makes the first bind cover
     * everything.
     */
    var dirtyFlags: Long = -1L

    val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout

    constructor(view: View) : this(view, ViewDataBinding.k(view, 3, null, null))

    init {
        rootLayout.setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        // Taking and clearing the bits in one locked step means changes arriving during the view
        // updates start a fresh set for the next pass.
        val dirtyFlags: Long = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val handler = this.listener
        val model = this.viewModel
        // The handler is set only when bit 0x2 or a full rebind is pending; with a null listener
        // the root loses its click handler.
        val changedHandler = dirtyFlags and 0x82L
        var rootClickHandler: ClickHandler? = null
        if (changedHandler != 0L && handler != null) {
            var cached = this.clickHandler
            if (cached == null) {
                cached = ClickHandler(9)
                this.clickHandler = cached
            }
            cached.target = handler
            rootClickHandler = cached
        }
        var textColor = 0
        var background: Drawable? = null
        var nameVisibility = 0
        var initials: String? = null
        var description: CharSequence? = null
        // 0xfd is every bit except 0x2, so a change to 0x2 alone skips all model reads.
        if (dirtyFlags and 0xfdL != 0L) {
            if (dirtyFlags and 0x85L != 0L && model != null) {
                val context = model.context
                if (context != null) {
                    val resources = context.resources
                    // The background is resolved against a theme picked from the user's id; with
                    // no context the drawable stays null and the setBackground below clears it.
                    val theme = UiUtils.getTheme(model.attendance.userId, context)
                    background = DrawableCompatHelper.getDrawable(resources, 2131231258, theme)
                }
            }
            if (dirtyFlags and 0x89L != 0L && model != null) {
                val records = model.attendance
                val showNumber = !model.expanded
                // For the SampleData.emptyAttendanceEntry placeholder, the initials come from
                // selectedTeamMember instead of the records.
                if (records != SampleData.emptyAttendanceEntry) {
                    val builder = StringBuilder().append(records.firstName.take(1))
                    val lastName = records.lastName
                    // A numeric value is shown whole when the model asks for it, otherwise only its first character.
                    val suffix: Any? = if (TextUtils.isDigitsOnly(lastName)) {
                        if (!showNumber) lastName.take(1) else lastName
                    } else {
                        lastName.take(1)
                    }
                    // Example: firstName "anna" with lastName "42" gives "A42" when the model is
                    // not expanded and "A4" when it is, while lastName "smith" gives "AS" either
                    // way.
                    initials = builder.append(suffix).toString().uppercase(Locale.ROOT)
                } else {
                    val teamMember = model.selectedTeamMember
                    val builder = StringBuilder().append(teamMember.firstName.take(1))
                    val suffix: Any? = if (TextUtils.isDigitsOnly(teamMember.lastName)) {
                        val lastName = teamMember.lastName
                        if (!showNumber) lastName.take(1) else lastName
                    } else {
                        teamMember.lastName.take(1)
                    }
                    initials = builder.append(suffix).toString().uppercase(Locale.ROOT)
                }
            }
            // 0 is View.VISIBLE; the title is hidden only when a model is present and is not
            // expanded.
            nameVisibility = if (dirtyFlags and 0xc1L != 0L && model != null && !model.expanded) View.GONE else 0
            // When 0xa1 is dirty and the model is null, the title text is set to null.
            description = if (dirtyFlags and 0xa1L != 0L && model != null) model.description else null
            if (dirtyFlags and 0x91L != 0L) {
                var color: Int? = null
                if (model != null) {
                    val context = model.context
                    if (context != null) {
                        val resources = context.resources
                        val records = model.attendance
                        // The colour resource comes from the user id and is resolved against the
                        // same per-user theme as the background.
                        val colorRes = UiUtils.getColorRes(records.userId)
                        val themeContext = model.context
                        val theme = if (themeContext == null) null else UiUtils.getTheme(records.userId, themeContext)
                        color = ColorResources.getColor(resources, colorRes, theme)
                    }
                }
                // safeUnbox turns a missing colour into 0, a fully transparent colour int, e.g.
                // when the model has no context.
                textColor = ViewDataBinding.safeUnbox(color)
            }
        }
        if (changedHandler != 0L) {
            rootLayout.setOnClickListener(rootClickHandler)
        }
        if (dirtyFlags and 0xa1L != 0L) {
            BindingAdapters.setText(titleView, description)
        }
        if (dirtyFlags and 0xc1L != 0L) {
            titleView.setVisibility(nameVisibility)
        }
        if (dirtyFlags and 0x85L != 0L) {
            this.subtitleView.setBackground(background)
        }
        if (dirtyFlags and 0x89L != 0L) {
            BindingAdapters.setText(subtitleView, initials)
        }
        if (dirtyFlags and 0x91L != 0L) {
            this.subtitleView.setTextColor(textColor)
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
     * Sets only 0x80, which every view mask in executeBindings includes.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 128L
        }
        super.requestRebind()
    }

    /**
     * Only observed object 0 counts. Ids 92, 112, 49, 111 and 113 map to bits 0x4 to 0x40 in that
     * order, and any other id returns false. For example, id 113 alone matches only 0xc1, so just
     * the title's visibility is redone.
     */
    override fun m(
        localFieldId: Int,
        fieldId: Int,
        obj: Any?
    ): Boolean {
        if (localFieldId != 0) {
            return false
        }
        obj as MemberViewModel?
        when (fieldId) {
            0 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            92 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            112 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            49 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            111 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            113 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            else -> return false
        }
        return true
    }
}
