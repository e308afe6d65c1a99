package app.util

import android.view.View
import android.widget.TextView

/** Shows the text, or hides the view when there is none. */
fun TextView.setTextOrHide(text: CharSequence?) {
    BindingAdapters.setText(this, text)
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Hides the soft keyboard that this view's window shows. */
fun View.hideKeyboard() = utils.FragmentFinder.hideKeyboard(this)
