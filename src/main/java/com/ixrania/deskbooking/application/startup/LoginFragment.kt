/*
 * A dialog fragment that shows the login form. It inflates the form binding, attaches a watcher to
 * each field, prefills the email from the username argument, and wraps the view in an Intune alert
 * dialog whose cancel behaviour follows isCancelable.
 */
package com.ixrania.deskbooking.application.startup

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.microsoft.intune.mam.client.app.MAMAlertDialogBuilder
import app.arguments.DispatchingClickListener
import app.databinding.FormBinding
import com.ixrania.deskbooking.R
import startup.AttendeesChanged

class LoginFragment: DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<FormBinding>(layoutInflater, R.layout.view_login, null, false)
        // The credentials go to the sign-in first. Then the email is trimmed and written back,
        // so whitespace-only input becomes empty, and the password is always cleared.
        binding.loginButton.setOnClickListener {
            DispatchingClickListener(11, binding, this).onClick(it)
            binding.run {
                val email = loginEmail.text?.toString()?.trim().orEmpty()
                loginEmail.setText(email, TextView.BufferType.EDITABLE)
                loginPassword.text?.clear()
            }
        }

        // Each field gets its own AttendeesChanged watcher on the same binding, told apart by the
        // second argument.
        binding.loginEmail.addTextChangedListener(AttendeesChanged(binding, 0))
        binding.loginPassword.addTextChangedListener(AttendeesChanged(binding, 1))
        // The prefill runs after the watchers are added, so they see it. A missing username
        // argument leaves the field empty.
        binding.loginEmail.setText(arguments?.getString("username"), TextView.BufferType.EDITABLE)

            return MAMAlertDialogBuilder(context)
            .setView(binding.root)
            .setCancelable(isCancelable)
            .create()
            .apply {
                // Outside touches follow isCancelable, so a non-cancelable dialog also ignores
                // taps outside it.
                setCanceledOnTouchOutside(isCancelable)
            }
    }
}
