package app.booking.model

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

/** Text styles of the room rows. */
object TextStyles {
    /** [text] in bold, as a row shows a name it puts first. */
    @JvmStatic
    fun emphasize(context: Context?, text: String): SpannableStringBuilder =
        SpannableStringBuilder(text).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
