/*
 * Builds the styled one-line text for a not-in-office cell. buildText maps the attendance type to
 * a primary message, a part of that message to highlight, and an icon, then applies colour,
 * underline and an inline image as spans. Compact cells get a short title with nothing to
 * highlight, while full cells fill a template with the location or a fixed label. context must be
 * assigned before buildText is called.
 */
package app.cells

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import app.R
import app.model.UserOfficeRecords
import app.cells.base.CellItem
import java.util.Date
import java.util.TimeZone

class NotInOfficeViewModel(
    val attendance: UserOfficeRecords,
    val highlight: Boolean,
    val compact: Boolean,
    val date: Date,
    val timeZone: TimeZone
) : BaseObservable(), CellItem {
    override val layoutId: Int
        get() = R.layout.cell_not_in_office

    fun buildText(): SpannableStringBuilder {
        // Without a context no strings or resources can be read, so an empty builder is returned.
        val ctx = context ?: return SpannableStringBuilder("")
        // Branches are chosen by the attendance type's declaration order
        val (primary, secondary, iconId) = when (attendance.attendanceType.ordinal) {
            // Visiting: in full mode the location name is both the template argument and the
            // highlighted part. An empty name falls back to the undefined label for both.
            0 -> {
                if (compact) {
                    Triple(
                        ctx.getString(R.string.dashboard_away_visiting_title),
                        "",
                        R.drawable.ico_visitor
                    )
                } else {
                    attendance.locationName.let { locationName ->
                        if (locationName.isNotEmpty()) {
                            Triple(
                                ctx.getString(R.string.dashboard_away_vistiting_location, locationName),
                                locationName,
                                R.drawable.ico_visitor
                            )
                        } else {
                            Triple(
                                ctx.getString(
                                    R.string.dashboard_away_vistiting_location_default,
                                    ctx.getString(R.string._common_undefined)
                                ),
                                ctx.getString(R.string._common_undefined),
                                R.drawable.ico_visitor
                            )
                        }
                    }
                }
            }

            // Ordinals 2 and 3 both give the work-from-home message and the house icon.
            2, 3 -> {
                if (compact) {
                    Triple(
                        ctx.getString(R.string.dashboard_away_wfh_title),
                        "",
                        R.drawable.ico_home
                    )
                } else {
                    Triple(
                        ctx.getString(
                            R.string.dashboard_away_vistiting_location_default,
                            ctx.getString(R.string.dashboard_away_workonly_at_home)
                        ),
                        ctx.getString(R.string.dashboard_away_workonly_at_home),
                        R.drawable.ico_home
                    )
                }
            }

            // Ordinals 1 and 4 both give the holiday message and the plane icon.
            1, 4 -> {
                if (compact) {
                    Triple(
                        ctx.getString(R.string.dashboard_away_holiday_title),
                        "",
                        R.drawable.ico_plane
                    )
                } else {
                    val onHoliday = ctx.getString(R.string.dashboard_away_holiday)
                    Triple(
                        ctx.getString(R.string.dashboard_away_vistiting_location_default, onHoliday),
                        onHoliday,
                        R.drawable.ico_plane
                    )
                }
            }

            else -> {
                // Any other ordinal gets the full work-from-home message, even when compact is
                // true.
                val text = ctx.getString(R.string.dashboard_away_workonly_at_home)
                Triple(
                    ctx.getString(R.string.dashboard_away_vistiting_location_default, text),
                    text,
                    R.drawable.ico_home
                )
            }
        }

        // getDimension returns the size in pixels, scaled for the device density.
        val ICON_DIM = ctx.resources.getDimension(R.dimen.icon_inline_small)

        // May be null, in which case no image span is set below.
        val drawableStart: Drawable? = com.bumptech.glide.d_2.k(ctx, iconId, ICON_DIM)
        // Two spaces: the image span replaces the first character, and the second keeps the icon
        // apart from the message.
        val pre = "  "

        val text = pre + primary

        // When highlight is false, or secondary is empty as in compact mode, bolded is empty.
        // indexOf of an empty string is 0, so both spans below then cover zero characters at the
        // start.
        val bolded = if (highlight) secondary else ""

        val builder = SpannableStringBuilder(text)

        // Colour and underline cover the first occurrence of bolded in text. Example: if primary
        // read Visiting Lab with bolded Lab, text is two spaces plus that, indexOf gives 11, and
        // the span runs from 11 to 14.
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.colorAccent1)),
            text.indexOf(bolded),
            text.indexOf(bolded) + bolded.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        builder.setSpan(
            UnderlineSpan(),
            text.indexOf(bolded),
            text.indexOf(bolded) + bolded.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        drawableStart?.let {
            builder.setSpan(
                ImageSpan(it, ImageSpan.ALIGN_BASELINE),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        return builder
    }

    var context: Context? = null
    /**
     * context is left out, so equality depends only on the five constructor values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotInOfficeViewModel

        if (attendance != other.attendance) return false
        if (highlight != other.highlight) return false
        if (compact != other.compact) return false
        if (date != other.date) return false
        if (timeZone != other.timeZone) return false

        return true
    }

    /**
     * Sums the hashes of the attendance's type, source and location ID and of highlight. compact,
     * date and timeZone are not included, so cells that differ only in those share a hash.
     */
    override fun hashCode(): Int {
        var result = attendance.attendanceType.hashCode()
        result += attendance.source.hashCode()
        result += highlight.hashCode()
        result += attendance.locationID.hashCode()
        return result
    }
}
