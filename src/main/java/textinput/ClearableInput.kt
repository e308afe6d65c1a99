package textinput

import android.widget.EditText

/**
 * What ClickDispatcher's clear-text branch reads from its target: the field to clear, and the
 * call that tells its owner the text changed; FocusChangeHandler 1 shows its clear button while
 * the field holds text.
 */
interface ClearableInput {
    val editText: EditText?

    fun notifyChanged()

    fun hasText(): Boolean

    fun updateClearButton(visible: Boolean)
}
