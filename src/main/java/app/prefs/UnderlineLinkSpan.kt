/*
 * Draws linked text underlined in the app's primary colour and ignores clicks.
 */
package app.prefs

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat

class UnderlineLinkSpan(val context: Context) : ClickableSpan() {
    /**
     * Clicks do nothing; the span only changes how its text is drawn.
     */
    override fun onClick(widget: View) {
    }

    override fun updateDrawState(paint: TextPaint) {
        applyLinkStyle(paint)
    }

    public fun applyLinkStyle(paint: TextPaint) {
        paint.isUnderlineText = true
        paint.color = ContextCompat.getColor(context, com.ixrania.deskbooking.R.color.colorPrimary)
    }
}
