package extensions

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ixrania.condeco.application.dialogue.FragmentMessageDialogue

/** Shows the message in the app's message dialogue, with one button (buttonText) that closes it. */
fun showAlert(message: CharSequence, fragmentManager: FragmentManager, buttonText: CharSequence) {
    FragmentMessageDialogue().apply {
        arguments = Bundle().apply {
            putCharSequence("arg_message", message)
            putCharSequence("arg_positive", buttonText)
        }
    }.show(fragmentManager, "alert")
}

/** The text for this view with its highlighted part (when given and found) in bold. */
fun TextView.buildEnabledSpannableStringBuilder(text: String, highlighted: String, context: Context): SpannableStringBuilder {
    val builder = SpannableStringBuilder(text)
    val start = if (highlighted.isEmpty()) -1 else text.indexOf(highlighted)
    if (start >= 0) builder.setSpan(StyleSpan(Typeface.BOLD), start, start + highlighted.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}
