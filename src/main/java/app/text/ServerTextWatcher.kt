package app.text

import android.text.Editable
import android.text.TextWatcher
import app.databinding.SettingsBinding2

/**
 * Watches the server address field: the connect button is enabled only while the field holds
 * something other than blanks, and an error shown for an earlier address goes with the edit.
 */
class ServerTextWatcher(val binding: SettingsBinding2, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        binding.retryButton.isEnabled = !editable.isNullOrBlank()
        binding.inputLayout.error = null
    }
}
