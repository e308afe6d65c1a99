/*
 * Binds a CellNorteVexAttendeeStatus view model to four views: a title, an icon, a subtitle and a
 * caption that shows the attendee's initials. m turns property changes into bits of dirtyFlags. d
 * then takes and clears those bits under the object lock, recomputes only the values whose mask
 * matches, and writes them to their views. The bit 0x200 set by i and the bit 0x1 for property id
 * 0 appear in every mask, so either one makes the next d pass refresh every view. Construction
 * ends by calling i, so the first pass is a full refresh.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cells.CellNorteVexAttendeeStatus
import app.util.setTextOrHide
import app.utils.UiUtils
import compat.ColorResources
import compat.DrawableCompatHelper
import compat.DrawableLoader
import compat.ResourceHolder

/**
 * Each bindings entry from 0 to 4 is cast to a fixed view type, so a layout whose views at those
 * positions have other types fails with ClassCastException while the binding is built.
 */
class AvatarItemBinding private constructor(root: View, bindings: Array<Any?>) : ImageTextBinding2(null, root, bindings[2] as TextView, bindings[3] as ImageView, bindings[4] as TextView, bindings[1] as TextView) {

    @JvmField
    var dirtyFlags: Long = -1

    init {
        (bindings[0] as ConstraintLayout).tag = null
        this.titleView.tag = null
        this.iconView.tag = null
        this.subtitleView.tag = null
        this.captionView.tag = null
        p(root)
        i()
    }

    constructor(view: View) : this(view, androidx.databinding.l_2.k(view, 5, null, null))

    override fun d() {
        val dirtyFlags: Long
        // Snapshot and clear happen together under the lock, so a bit that m sets while the rest
        // of d runs is kept for the following pass instead of being erased.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        var captionColor = 0
        var maxLines = 0
        var drawableAvailable = 0
        var captionDrawable: Drawable? = null
        var repeat: String? = null
        var subtitleText: String? = null
        var drawableKey: Drawable? = null
        var statusText: CharSequence? = null
        // 0x3ff is the union of every bit the masks below use; when none is set, no value is
        // computed and no view is written.
        if ((dirtyFlags and 0x3ffL) != 0L) {
            // Team hosts get two lines and everyone else one; when viewModel is null the fallback
            // 0 is still written to titleView, because the apply steps test only the flags.
            maxLines = if ((dirtyFlags and 0x211L) != 0L && viewModel != null) {
                if (viewModel.dayRecord.isTeamHost) 2 else 1
            } else {
                0
            }

            if ((dirtyFlags and 0x203L) != 0L && viewModel != null) {
                val context = viewModel.context
                if (context != null) {
                    val resources = context.resources
                    val needsRefresh = viewModel.needsRefresh
                    val dayRecord = viewModel.dayRecord
                    // Theme key traced: needsRefresh true passes dayRecord.userId; needsRefresh
                    // false with isCurrentUser true passes -11; both false pass Int.MAX_VALUE.
                    // Without a context, captionDrawable stays null and a null background is
                    // written.
                    val theme = UiUtils.getTheme(if (needsRefresh) dayRecord.userId else if (dayRecord.isCurrentUser) -11 else Int.MAX_VALUE, context)
                    ResourceHolder.lock
                    captionDrawable = DrawableCompatHelper.getDrawable(resources, 2131231258, theme)
                }
            }

            if ((dirtyFlags and 0x301L) != 0L && viewModel != null) {
                repeat = viewModel.attendanceLabel
            }

            if ((dirtyFlags and 0x205L) != 0L && viewModel != null) {
                // initials of the attendee
                val dayRecord = viewModel.dayRecord
                // For firstName "ada" and lastName "lovelace" this gives "AL". An empty name
                // contributes nothing, so "" and "Smith" give "S", and two empty names give an
                // empty string.
                subtitleText = "${dayRecord.firstName.firstOrNull() ?: ""}${dayRecord.lastName.firstOrNull() ?: ""}".uppercase()
            }

            if ((dirtyFlags and 0x281L) != 0L && viewModel != null && viewModel.dayRecord.isTeamHost) {
                // 8 is View.GONE, so hosts lose both iconView and subtitleView, while everyone
                // else, and a null viewModel, keep the default 0, View.VISIBLE.
                drawableAvailable = 8
            }

            if ((dirtyFlags and 0x241L) != 0L && viewModel != null) {
                val context = viewModel.context
                if (context != null) {
                    val ordinal = viewModel.dayRecord.invitationStatus.ordinal
                    ResourceHolder.lock
                    // The choice is made by enum ordinal, so reordering the invitation status enum
                    // changes which drawable a status gets; ordinals 0 and 1 have their own
                    // drawables and every later ordinal shares the third.
                    drawableKey = when (ordinal) {
                        0 -> DrawableLoader.getDrawable(context, 2131231012)
                        1 -> DrawableLoader.getDrawable(context, 2131230938)
                        else -> DrawableLoader.getDrawable(context, 2131231069)
                    }
                }
            }

            if ((dirtyFlags and 0x221L) != 0L && viewModel != null) {
                statusText = viewModel.statusText
            }

            if ((dirtyFlags and 0x209L) != 0L) {
                var color: Int? = null
                if (viewModel != null) {
                    val context = viewModel.context
                    if (context != null) {
                        val resources = context.resources
                        val needsRefresh = viewModel.needsRefresh
                        val dayRecord = viewModel.dayRecord
                        // Same three-way selection as the theme key, except that the current user
                        // maps to Int.MIN_VALUE here rather than -11.
                        val colorIndex = UiUtils.getColorRes(if (needsRefresh) dayRecord.userId else if (dayRecord.isCurrentUser) Int.MIN_VALUE else Int.MAX_VALUE)
                        val themeContext = viewModel.context
                        val theme = if (themeContext != null) {
                            UiUtils.getTheme(if (needsRefresh) dayRecord.userId else if (dayRecord.isCurrentUser) -11 else Int.MAX_VALUE, themeContext)
                        } else {
                            null
                        }
                        ResourceHolder.lock
                        color = ColorResources.getColor(resources, colorIndex, theme)
                    }
                }
                // color stays null when viewModel or its context is null, and that null is what
                // gets handed on to produce captionColor.
                captionColor = androidx.databinding.l_2.o(color)
            }
        }

        // Each apply step uses the same mask as the step that computed its value, so a view is
        // touched only when one of its inputs is dirty.
        if ((dirtyFlags and 0x211L) != 0L) {
            titleView.setMaxLines(maxLines)
        }

        if ((dirtyFlags and 0x221L) != 0L) {
            titleView.setTextOrHide(statusText)
        }

        if ((dirtyFlags and 0x241L) != 0L) {
            iconView.setImageDrawable(drawableKey)
        }

        if ((dirtyFlags and 0x281L) != 0L) {
            // One value drives both views, so they are always shown or hidden together.
            iconView.visibility = drawableAvailable
            subtitleView.visibility = drawableAvailable
        }

        if ((dirtyFlags and 0x301L) != 0L) {
            subtitleView.setTextOrHide(repeat)
        }

        if ((dirtyFlags and 0x203L) != 0L) {
            captionView.background = captionDrawable
        }

        if ((dirtyFlags and 0x205L) != 0L) {
            captionView.setTextOrHide(subtitleText)
        }

        if ((dirtyFlags and 0x209L) != 0L) {
            captionView.setTextColor(captionColor)
        }
    }

    override fun g(): Boolean {
        synchronized(this) {
            // True while any bit is waiting for the next d pass.
            if (this.dirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    override fun i() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending property bits are replaced by 0x200, which
            // every mask in d includes.
            this.dirtyFlags = 0x200
        }
        n()
    }

    /**
     * Only field 0, the CellNorteVexAttendeeStatus view model, is observed. Each property id sets
     * its own bit; id 0 sets 0x1, which every mask contains, so it refreshes all views. Unknown
     * ids return false and dirty nothing.
     */
    override fun m(localFieldId: Int, variableId: Int, variable: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                val field = variable as CellNorteVexAttendeeStatus?
                when {
                    // Each id sets the bit its masks in d read: 92 caption background, 112
                    // initials, 49 caption color, 103 title max lines, 111 title text, 131 icon
                    // drawable, 133 icon and subtitle visibility, 130 subtitle text.
                    variableId == 0 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1L
                    }
                    variableId == 92 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x2L
                    }
                    variableId == 112 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x4L
                    }
                    variableId == 49 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x8L
                    }
                    variableId == 103 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x10L
                    }
                    variableId == 111 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x20L
                    }
                    variableId == 131 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x40L
                    }
                    variableId == 133 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x80L
                    }
                    variableId == 130 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x100L
                    }
                    else -> return false
                }
                return true
            }
            else -> return false
        }
    }
}
