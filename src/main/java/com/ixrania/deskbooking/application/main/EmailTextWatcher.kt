package com.ixrania.deskbooking.application.main

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.LoginFormBinding
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import java.util.regex.Pattern

/**
 * Watches the e-mail field of the magic-link screen (kind 1): an error shown for an earlier
 * address goes with the edit, and the scan-QR alternative with its "or" label shows while the
 * text is not an e-mail address; the user's address hides it.
 */
class EmailTextWatcher(val kind: Int, val binding: LoginFormBinding, val activity: DeskStartupActivity) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val isValidEmail = Pattern.compile(".+@.+\\.[a-z]+").matcher(editable.toString().trim()).matches()
        binding.inputLayout.error = null
        // The form's render sets its address before the form shows: its state has chosen the alternative (offered
        // again after a link request failed), so only the user's edits hide it for an address.
        if (isValidEmail && !binding.root.isAttachedToWindow) return
        val alternative = if (isValidEmail) View.GONE else View.VISIBLE
        binding.subtitleView.visibility = alternative
        binding.titleView.visibility = alternative
    }
}
