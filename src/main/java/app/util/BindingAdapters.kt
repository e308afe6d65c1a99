package app.util

import android.text.Spanned
import android.widget.TextView

/**
 * The text setters that the layouts' bindings call: a view's text is set only when it changes,
 * so that the cursor and the input method's state survive a rebind.
 */
object BindingAdapters {

    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        val old: CharSequence? = view.text
        if (text === old || (text == null && old.isNullOrEmpty())) return
        if (text is Spanned) {
            if (text == old) return
        } else if (text?.toString() == old?.toString()) {
            return
        }
        view.text = text
    }

    @JvmStatic
    fun updateText(view: TextView, text: CharSequence?) = setText(view, text)

    @JvmStatic
    fun bindValue(view: TextView, text: CharSequence?) = setText(view, text)

    @JvmStatic
    fun bindTextView(view: TextView, text: CharSequence?) = setText(view, text)
}
