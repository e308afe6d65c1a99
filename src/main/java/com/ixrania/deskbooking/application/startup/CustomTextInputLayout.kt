/*
 * A Material text input layout that centres its error message: each time an error is set, it finds
 * the error TextView inside itself and changes that view's alignment.
 */
package com.ixrania.deskbooking.application.startup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

class CustomTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): TextInputLayout(context, attrs, defStyleAttr) {

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        // This runs after super.setError, which is where Material lays out the error view. If no
        // view with that id is found, the safe call leaves the alignment untouched.
        findViewById<TextView>(com.google.android.material.R.id.textinput_error)?.also {
            it.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }

}
