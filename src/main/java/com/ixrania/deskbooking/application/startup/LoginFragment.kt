package com.ixrania.deskbooking.application.startup

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.microsoft.intune.mam.client.app.MAMAlertDialogBuilder
import app.databinding.FormBinding
import startup.AttendeesChanged

class LoginFragment: DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FormBinding.inflate(layoutInflater)
        // The email is trimmed and written back, so whitespace-only input becomes empty. The
        // password is always cleared.
        binding.submitButton.setOnClickListener {
            binding.run {
                val email = emailInput.text?.toString()?.trim().orEmpty()
                emailInput.setText(email, TextView.BufferType.EDITABLE)
                passwordInput.text?.clear()
            }
        }

        binding.emailInput.addTextChangedListener(AttendeesChanged(binding, 0))
        binding.passwordInput.addTextChangedListener(AttendeesChanged(binding, 1))
        // The prefill runs after the listeners are attached, so they see it. A missing "username"
        // argument leaves the field empty.
        binding.emailInput.setText(arguments?.getString("username"), TextView.BufferType.EDITABLE)

            return MAMAlertDialogBuilder(context)
            .setView(binding.root)
            .setCancelable(isCancelable)
            .create()
            .apply {
                // Touching outside the dialog follows the same cancelable setting.
                setCanceledOnTouchOutside(isCancelable)
            }
    }
}
