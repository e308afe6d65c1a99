/*
 * Binds a room search result row. The SearchRoomCell read from selectionListener supplies the
 * highlighted title, the time text with its inline icon, the location, the display text and the
 * status visibility. Clicks on subtitleView go to dateListener. m turns field ids 0, 56, 111, 76,
 * 15 and 41 into single bits, invalidateAll sets 0x80, and bit 0x2 only affects the click
 * listener.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ImageSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.util.BindingAdapters
import app.booking.model.SearchRoomCell
import app.booking.model.TextStyles
import app.handlers.ClickHandler
import compat.ColorResources
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Eight bindings: 0 is the root ConstraintLayout, 7 is the AppCompatImageView listed in
 * VIEWS_WITH_IDS, and 1 to 6 are the text views handed to DetailBinding.
 */
class ReservationItemBinding private constructor(
    root: View,
    bindings: Array<out Any?>
) : DetailBinding(
    null,
    root,
    bindings[2] as TextView,
    bindings[1] as TextView,
    bindings[7] as AppCompatImageView,
    bindings[4] as TextView,
    bindings[5] as TextView,
    bindings[6] as TextView,
    bindings[3] as TextView
) {

    @JvmField
    var clickListener: ClickHandler? = null

    /**
     * Field ids map to bits: 0 to 0x1, 56 to 0x4 (time), 111 to 0x8 (title), 76 to 0x10
     * (countView), 15 to 0x20 (status) and 41 to 0x40 (location). The initial -1 is replaced by
     * 0x80 in init.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    constructor(root: View) : this(root, ViewDataBinding.k(root, 8, null, VIEWS_WITH_IDS))

    init {
        subtitleView.setTag(null)
        timeView.setTag(null)
        countView.setTag(null)
        val payload = bindings[0] as ConstraintLayout
        payload.setTag(null)
        statusView.setTag(null)
        locationView.setTag(null)
        titleView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val handler = this.dateListener
        val item = this.selectionListener
        // One ClickHandler is created lazily and re-targeted on later passes. With a null handler
        // the listener stays null, which removes the click from subtitleView.
        val clickDirty = dirty and 0x82L
        var listener: ClickHandler? = null
        if (clickDirty != 0L && handler != null) {
            var current = clickListener
            if (current == null) {
                current = ClickHandler(11)
                clickListener = current
            }
            current.target = handler
            listener = current
        }

        var time: CharSequence? = null
        var location: CharSequence? = null
        var title: SpannableStringBuilder? = null
        var statusVisibility = View.VISIBLE
        var details: CharSequence? = null
        // 0xfd is every bit except 0x2, so a change that only touches the click skips all text
        // work.
        if (dirty and 0xfdL != 0L) {
            if (dirty and 0xc1L != 0L && item != null) {
                location = item.description
            }
            if (dirty and 0x91L != 0L && item != null) {
                details = item.displayText
            }
            if (dirty and 0x89L != 0L && item != null) {
                val searchTerm = item.searchTerm
                val length = searchTerm.length
                val emphasized = item.room.favoured
                val room = item.room
                // With no search term the name is shortened and optionally emphasized; the search
                // path keeps the full name.
                if (length == 0) {
                    var name = room.name
                    // long names are cut to 17 characters
                    if (name.length > 17) {
                        // A 20-character name becomes its first 17 characters plus "...", 20 in
                        // all; a 17-character name is kept whole.
                        val shortened = name.substring(0, 17)
                        name = "$shortened..."
                    }
                    title = if (emphasized) {
                        TextStyles.emphasize(item.context, name)
                    } else {
                        SpannableStringBuilder(name)
                    }
                } else {
                    // Every case-insensitive literal match gets a background span, whereas
                    // NamedItemBinding colours only the first match.
                    var builder = SpannableStringBuilder(room.name)
                    val context = item.context
                    // Without a context no colour is resolved and the title carries no highlights.
                    if (context != null) {
                        val highlightColor = ColorResources.getColor(context.resources, 2131099703, context.theme)
                        // LITERAL makes characters such as '.' or '(' in the search term match
                        // themselves instead of acting as pattern syntax.
                        val options = setOf(RegexOption.IGNORE_CASE, RegexOption.LITERAL)
                        for (result in Regex(searchTerm, options).findAll(BindingAdapters.normalize(room.name))) {
                            // range.last is inclusive while the span end is exclusive, hence the
                            // +1: a match at 5..6 spans 5 to 7.
                            builder.setSpan(
                                BackgroundColorSpan(highlightColor),
                                result.range.first,
                                result.range.last + 1,
                                33
                            )
                        }
                    }
                    // emphasize builds new text from the plain string, so the highlight spans are
                    // copied over from the old builder at the same offsets.
                    if (emphasized) {
                        val context2 = item.context
                        val text = builder.toString()
                        val highlighted = builder
                        builder = TextStyles.emphasize(context2, text)
                        for (span in highlighted.getSpans(0, highlighted.length, BackgroundColorSpan::class.java)) {
                            builder.setSpan(span, highlighted.getSpanStart(span), highlighted.getSpanEnd(span), 33)
                        }
                    }
                    title = builder
                }
            }
            // The status is hidden only when the room is not the best match.
            statusVisibility = if (dirty and 0xa1L != 0L && item != null && !item.room.isBestMatch) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Time mask 0x85 means bit 0x4 (field 56), 0x1 or 0x80. With an item but no context
            // the text is empty.
            if (dirty and 0x85L != 0L && item != null) {
                val context = item.context
                time = ""
                if (context != null) {
                    val timeFormat = android.text.format.DateFormat.getTimeFormat(context)
                    val timeZone = item.timeZone
                    // The item's timeZone is used for every formatter and calendar here, falling
                    // back to the device default when it is null.
                    timeFormat.timeZone = timeZone ?: TimeZone.getDefault()
                    val builder = StringBuilder()
                    val now = Date()
                    val start = item.from
                    val startText: String
                    // A future start on a later day shows its medium date and time. A future start
                    // today shows a resource string formatted with the time. A start at or before
                    // now shows a resource string without any time.
                    if (start.after(now)) {
                        val dateFormat: DateFormat = android.text.format.DateFormat.getMediumDateFormat(item.context)
                        dateFormat.timeZone = timeZone ?: TimeZone.getDefault()
                        val startTimeFormat: DateFormat = android.text.format.DateFormat.getTimeFormat(item.context)
                        startTimeFormat.timeZone = timeZone ?: TimeZone.getDefault()
                        val today = Calendar.getInstance(timeZone ?: TimeZone.getDefault())
                        today.time = now
                        val startDay = Calendar.getInstance(timeZone ?: TimeZone.getDefault())
                        startDay.time = start
                        // Days match only when both YEAR and DAY_OF_YEAR agree in that zone, so a
                        // start tomorrow prints the date, a comma and the time.
                        startText = if (today.get(Calendar.YEAR) != startDay.get(Calendar.YEAR) ||
                            today.get(Calendar.DAY_OF_YEAR) != startDay.get(Calendar.DAY_OF_YEAR)
                        ) {
                            dateFormat.format(start) + ", " + startTimeFormat.format(start)
                        } else {
                            item.context?.getString(2131952721, startTimeFormat.format(start)) ?: ""
                        }
                    } else {
                        startText = item.context?.getString(2131952718) ?: ""
                    }
                    val prefix = builder.append(startText).append(' ').toString()
                    val spannable = SpannableStringBuilder(prefix)
                    val icon: Drawable? = com.bumptech.glide.d_2.k(
                        context,
                        2131231031,
                        context.resources.getDimension(2131165399)
                    )
                    // the trailing space is replaced by the icon
                    if (icon != null) {
                        val lastIndex = spannable.lastIndex
                        spannable.setSpan(ImageSpan(icon), lastIndex, lastIndex + 1, 33)
                    }
                    // The formatted end time is appended right after the icon; without an icon the
                    // plain space stays between the two parts.
                    time = spannable.append(timeFormat.format(item.to))
                }
            }
        }

        // Written only when 0x2 or 0x80 is set, so text-only changes leave the listener untouched.
        if (clickDirty != 0L) {
            subtitleView.setOnClickListener(listener)
        }
        if (dirty and 0x85L != 0L) {
            BindingAdapters.setText(timeView, time)
        }
        if (dirty and 0x91L != 0L) {
            BindingAdapters.setText(countView, details)
        }
        // With a null item the status stays VISIBLE.
        if (dirty and 0xa1L != 0L) {
            statusView.visibility = statusVisibility
        }
        if (dirty and 0xc1L != 0L) {
            BindingAdapters.setText(locationView, location)
        }
        if (dirty and 0x89L != 0L) {
            BindingAdapters.setText(titleView, title)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed; 0x80 lies in every mask, including the click mask 0x82.
            this.dirtyFlags = 0x80
        }
        requestRebind()
    }

    /**
     * Only local field 0 is observed. Each listed field id sets its bit and returns true, and any
     * other id returns false.
     */
    override fun m(localFieldId: Int, fieldId: Int, sender: Any?): Boolean {
        if (localFieldId != 0) {
            return false
        }
        sender as SearchRoomCell?
        when (fieldId) {
            0 -> synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x1
            }
            56 -> synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x4
            }
            111 -> synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x8
            }
            76 -> synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x10
            }
            15 -> synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x20
            }
            41 -> synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x40
            }
            else -> return false
        }
        return true
    }

    companion object {
        @JvmField
        val VIEWS_WITH_IDS = SparseIntArray().apply {
            put(2131362127, 7)
        }
    }
}
