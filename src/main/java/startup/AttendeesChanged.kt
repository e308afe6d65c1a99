package startup

import android.text.Editable
import android.text.TextWatcher
import app.databinding.FormBinding

/**
 * Watches one field of the sign-in form (kind 0 the user name, 1 the password): the sign-in
 * button is enabled only while both hold something other than blanks.
 */
class AttendeesChanged(val binding: FormBinding, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        binding.loginButton.isEnabled =
            !binding.loginEmail.text.isNullOrBlank() && !binding.loginPassword.text.isNullOrBlank()
    }
}
