/*
 * Binds a CellColleagueSchedule item model and a status model to a schedule row of eight views. m
 * turns property ids of field 0 into bits of dirtyFlags; d takes and clears those bits under the
 * object lock, recomputes each value whose mask matches, and writes it to its view. Bit 0x1000,
 * set by i, appears in every mask, so construction, which ends with i, gives a full first pass.
 * Bit 0x1 reaches every mask except the click listener's. The row's click listener is one
 * ClickHandler, created on first need and pointed at statusModel whenever bit 0x2 or 0x1000 is
 * set.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cells.CellColleagueSchedule
import compat.ColorResolver
import compat.DrawableLoader
import compat.ResourceHolder
import app.handlers.ClickHandler
import app.model.SampleData
import app.util.BindingAdapters
import app.util.setTextOrHide
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.remote.okhttp3.formatDateOnly
import com.ixrania.condeco.remote.okhttp3.parseLocalDate
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.DayOfWeek

/**
 * bindings entries 0 to 7 are cast to fixed view types, so a layout whose views at those positions
 * have other types fails with ClassCastException at construction.
 */
class BookingItemBinding private constructor(root: View, bindings: Array<Any?>) : ProgressBinding(null, root, bindings[6] as ImageView, bindings[7] as ProgressBar, bindings[2] as TextView, bindings[1] as ImageView, bindings[5] as TextView, bindings[3] as ImageView, bindings[4] as TextView) {

    @JvmField
    var clickListener: ClickHandler? = null
    @JvmField
    var dirtyFlags: Long = -1

    @JvmField
    val rootLayout: ConstraintLayout

    companion object {
        @JvmField
        val VIEW_IDS = SparseIntArray()

        init {
            // barrier of the layout, kept at binding index 8
            VIEW_IDS.put(2131362148, 8)
        }
    }

    init {
        this.iconView.tag = null
        this.progressBar.tag = null
        this.titleView.tag = null
        this.actionIcon.tag = null
        this.subtitleView.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        this.closeIcon.tag = null
        this.footerView.tag = null
        p(root)
        i()
    }

    /**
     * The count 9 covers indices 0 to 7 cast by the private constructor plus index 8 registered in
     * VIEW_IDS.
     */
    constructor(view: View) : this(view, androidx.databinding.l_2.k(view, 9, null, VIEW_IDS))

    override fun d() {
        val dirtyFlags: Long
        synchronized(this) {
            // Clearing under the same lock that m uses keeps bits set during this pass for the
            // next one.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val itemModel = this.itemModel
        val skeletonModel = this.statusModel
        var titleTextColor = 0
        var subtitleVisibility = 0
        var attendanceStatusText: CharSequence? = null
        var attendeeVisibility = 0
        var attendanceCardDrawable: Drawable? = null
        var progressBarVisibility = 0
        var titleText: String? = null
        var attendanceDateText: String? = null
        var attendanceIconDrawable: Drawable? = null
        var footerVisibility2 = 0
        // 0x1ffd is every bit the value steps use; it leaves out 0x2, which only the
        // click-listener step reads.
        if ((dirtyFlags and 0x1ffdL) != 0L) {
            if ((dirtyFlags and 0x1081L) != 0L && itemModel != null) {
                val context = itemModel.context
                if (context == null) {
                    attendanceDateText = ""
                } else {
                    val booking = itemModel.booking
                    // Any booking other than SampleData.emptyDeskBooking wins, and its location
                    // name goes into the string. Only for the empty booking does the attendance
                    // type decide. Without a context the footer text is an empty string.
                    if (booking != SampleData.emptyDeskBooking) {
                        attendanceDateText = context.getString(2131951684, booking.locationName)
                    } else {
                        val attendance = itemModel.attendance
                        // Ordinal trace: 0 uses the attendance location when it is non-empty and a
                        // fixed string otherwise; 1 and 4 share one string; 2 and 3 share another;
                        // any higher ordinal gets a fifth. Reordering the attendance type enum
                        // changes these results.
                        attendanceDateText = when (attendance.attendanceType.ordinal) {
                            0 -> {
                                if (attendance.locationName.isNotEmpty()) {
                                    context.getString(2131951684, attendance.locationName)
                                } else {
                                    context.getString(2131952118)
                                }
                            }
                            1 -> context.getString(2131952805)
                            2, 3 -> context.getString(2131952439)
                            4 -> context.getString(2131952805)
                            else -> context.getString(2131952820)
                        }
                    }
                }
            }

            if ((dirtyFlags and 0x1005L) != 0L && itemModel != null) {
                val context = itemModel.context
                if (context != null) {
                    val attendance = itemModel.attendance
                    // weekend days get a different card background
                    val weekday = parseLocalDate(attendance.startDateTime.formatDateOnly(TimeZone.getDefault())).dayOfWeek != DayOfWeek.SATURDAY &&
                            parseLocalDate(attendance.startDateTime.formatDateOnly(TimeZone.getDefault())).dayOfWeek != DayOfWeek.SUNDAY
                    ResourceHolder.lock
                    // The weekday test uses the date of startDateTime in the device default time
                    // zone. Monday to Friday get android.R.color.white, and Saturday and Sunday
                    // get the other resource.
                    attendanceCardDrawable = if (weekday) {
                        DrawableLoader.getDrawable(context, android.R.color.white)
                    } else {
                        DrawableLoader.getDrawable(context, 2131099844)
                    }
                }
            }

            if ((dirtyFlags and 0x1041L) != 0L && itemModel != null) {
                val context = itemModel.context
                if (context != null) {
                    val ordinal = itemModel.attendance.attendanceType.ordinal
                    ResourceHolder.lock
                    // Ordinal 0 has its own icon, 1 and 4 share one, and every other ordinal falls
                    // to the third.
                    attendanceIconDrawable = when (ordinal) {
                        0 -> DrawableLoader.getDrawable(context, 2131231064)
                        1, 4 -> DrawableLoader.getDrawable(context, 2131231143)
                        else -> DrawableLoader.getDrawable(context, 2131231065)
                    }
                }
            }

            if ((dirtyFlags and 0x1021L) != 0L) {
                var titleColor: Int? = null
                if (itemModel != null) {
                    val context = itemModel.context
                    if (context != null) {
                        // A highlighted row with a real booking gets the first color, and every
                        // other row gets the second; a null model or context leaves titleColor
                        // null.
                        val colorId = if (itemModel.highlighted && itemModel.booking != SampleData.emptyDeskBooking) 2131099694 else 2131099769
                        ResourceHolder.lock
                        titleColor = ColorResolver.getColor(context, colorId)
                    }
                }
                titleTextColor = androidx.databinding.l_2.o(titleColor)
            }

            if ((dirtyFlags and 0x1101L) != 0L && itemModel != null && itemModel.attendance.attendanceType == AttendanceType.None) {
                // Only AttendanceType.None hides the footer with 8, View.GONE; a null itemModel
                // leaves it at 0, View.VISIBLE.
                footerVisibility2 = 8
            }

            if ((dirtyFlags and 0x1801L) != 0L && itemModel != null) {
                // The bar is visible only when highlighted, booked and dimmed all hold. For
                // example, a highlighted, booked row that is not dimmed gets 8.
                progressBarVisibility = if (itemModel.highlighted && itemModel.booking != SampleData.emptyDeskBooking && itemModel.dimmed) 0 else 8
            }

            if ((dirtyFlags and 0x1009L) != 0L && itemModel != null) {
                // actionIcon and subtitleView show for any highlighted row with a real booking,
                // whatever dimmed is.
                subtitleVisibility = if (itemModel.highlighted && itemModel.booking != SampleData.emptyDeskBooking) 0 else 8
            }

            if ((dirtyFlags and 0x1011L) != 0L && itemModel != null) {
                // The row shows an abbreviated weekday, day of month and abbreviated month,
                // formatted in itemModel.timeZone with the default locale.
                titleText = SimpleDateFormat("EEE, d MMM", Locale.getDefault()).apply {
                    timeZone = itemModel.timeZone
                }.format(itemModel.date)
            }

            if ((dirtyFlags and 0x1201L) != 0L && itemModel != null) {
                val context = itemModel.context
                if (context == null) {
                    attendanceStatusText = ""
                } else {
                    val builder = SpannableStringBuilder()
                    val booking = itemModel.booking
                    var floor = BindingAdapters.floorLabel(booking.floor, context)
                    if (floor.isNotEmpty()) {
                        // A label over 40 characters keeps its first 40 and gains "...", giving 43
                        // characters. An empty label is skipped, so the text then starts with ", "
                        // before the desk name.
                        if (floor.length > 40) {
                            floor = "${floor.subSequence(0, 40)}..."
                        }
                        builder.append(floor)
                    }
                    builder.append(", ${booking.deskName}")
                    attendanceStatusText = builder
                }
            }

            if ((dirtyFlags and 0x1401L) != 0L && itemModel != null) {
                // This is the mirror of the progress bar rule. For a highlighted, booked row,
                // exactly one of iconView and progressBar is visible: iconView when not dimmed,
                // the bar when dimmed.
                if (!itemModel.highlighted || itemModel.booking == SampleData.emptyDeskBooking || itemModel.dimmed) {
                    attendeeVisibility = 8
                }
            }
        }

        // Mask 0x1002 lacks 0x1, so a property change reported through m never rebinds the
        // listener; only bit 0x2 or the 0x1000 full refresh does.
        val listenerFlags = dirtyFlags and 0x1002L
        val listener: ClickHandler?
        if (listenerFlags != 0L && skeletonModel != null) {
            // Every click on this row goes through one reused ClickHandler whose number, 6, falls
            // to ClickHandler's else branch.
            listener = this.clickListener ?: ClickHandler(6)
                    .also { this.clickListener = it }
            listener.target = skeletonModel
        } else {
            // With no statusModel, the listener step clears the click listener on rootLayout by
            // passing null.
            listener = null
        }

        if ((dirtyFlags and 0x1401L) != 0L) {
            iconView.visibility = attendeeVisibility
        }

        if ((dirtyFlags and 0x1801L) != 0L) {
            progressBar.visibility = progressBarVisibility
        }

        if ((dirtyFlags and 0x1011L) != 0L) {
            titleView.setTextOrHide(titleText)
        }

        if ((dirtyFlags and 0x1021L) != 0L) {
            titleView.setTextColor(titleTextColor)
        }

        if ((dirtyFlags and 0x1009L) != 0L) {
            actionIcon.visibility = subtitleVisibility
            subtitleView.visibility = subtitleVisibility
        }

        if ((dirtyFlags and 0x1201L) != 0L) {
            subtitleView.setTextOrHide(attendanceStatusText)
        }

        if ((dirtyFlags and 0x1005L) != 0L) {
            rootLayout.background = attendanceCardDrawable
        }

        if (listenerFlags != 0L) {
            rootLayout.setOnClickListener(listener)
        }

        if ((dirtyFlags and 0x1041L) != 0L) {
            closeIcon.setImageDrawable(attendanceIconDrawable)
        }

        if ((dirtyFlags and 0x1081L) != 0L) {
            footerView.setTextOrHide(attendanceDateText)
        }

        if ((dirtyFlags and 0x1101L) != 0L) {
            footerView.visibility = footerVisibility2
        }
    }

    override fun g(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    override fun i() {
        synchronized(this) {
            // Overwrites pending bits with 0x1000, the one bit present in every mask, including
            // the listener's.
            this.dirtyFlags = 0x1000
        }
        n()
    }

    override fun m(localFieldId: Int, variableId: Int, variable: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                val field = variable as CellColleagueSchedule?
                when {
                    // Bit per id, matching the masks in d: 116 background (0x4), 20 actionIcon and
                    // subtitle visibility (0x8), 54 title text (0x10), 55 title color (0x20), 131
                    // closeIcon drawable (0x40), 165 footer text (0x80), 166 footer visibility
                    // (0x100), 94 subtitle text (0x200), 19 iconView visibility (0x400), 21
                    // progress bar (0x800).
                    variableId == 0 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1L
                    }
                    variableId == 116 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x4L
                    }
                    variableId == 20 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x8L
                    }
                    variableId == 54 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x10L
                    }
                    variableId == 55 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x20L
                    }
                    variableId == 131 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x40L
                    }
                    variableId == 165 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x80L
                    }
                    variableId == 166 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x100L
                    }
                    variableId == 94 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x200L
                    }
                    variableId == 19 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x400L
                    }
                    variableId == 21 -> synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 0x800L
                    }
                    else -> return false
                }
                // Known ids return true; other ids, or any field other than 0, return false and
                // leave the flags unchanged.
                return true
            }
            else -> return false
        }
    }
}
