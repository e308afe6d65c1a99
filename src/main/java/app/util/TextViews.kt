package app.util

import android.view.View
import android.widget.TextView

/** Sets the text, or hides the view when there is none; a view with text keeps the visibility its binding gave it. */
fun TextView.setTextOrHide(text: CharSequence?) {
    BindingAdapters.setText(this, text)
    if (text.isNullOrEmpty()) visibility = View.GONE
}

/** Hides the soft keyboard that this view's window shows. */
fun View.hideKeyboard() = utils.FragmentFinder.hideKeyboard(this)
