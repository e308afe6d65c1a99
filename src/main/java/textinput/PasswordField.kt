package textinput

import android.widget.EditText

/**
 * What ClickDispatcher's password toggle reads from its target: the field whose text is shown or
 * hidden, and the call that redraws the toggle icon after a switch.
 */
interface PasswordField {
    val textView: EditText?

    fun updateIcon()
}
