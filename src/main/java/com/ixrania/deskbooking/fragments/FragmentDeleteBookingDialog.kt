/*
 * Shows a bottom sheet with two text views whose clicks go to DeleteBookingClickListener, carrying
 * the fragment tag and codes 0x0 and 0x1. Their content descriptions come from the cancel and
 * delete label arguments. Cancelling looks up a DialogueHost on the parent fragment or activity
 * and resolves a DialogueResultSink from it.
 */
package com.ixrania.deskbooking.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import dialogue.callbacks.DialogueResultSink
import app.databinding.TwoTextBinding2
import dialogs.DeleteBookingClickListener
import utils.FragmentFinder
import dialogue.DialogueHost

class FragmentDeleteBookingDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments must be present even though only the two labels are read; a missing label
        // leaves that content description null.
        val args = arguments ?: throw IllegalStateException("Create instance of FragmentDeleteBookingDialog with one of the newInstance methods.")
        val context = this.activity ?: this.context ?: throw IllegalStateException("The FragmentDeleteBookingDialog is not attached.")
        // A missing tag is passed to both listeners as an empty string.
        val tag = this.tag ?: ""

        val binding = TwoTextBinding2.inflate(this.layoutInflater)
        binding.firstText.setOnClickListener(DeleteBookingClickListener(this, tag, 0x0))
        binding.secondText.setOnClickListener(DeleteBookingClickListener(this, tag, 0x1))
        binding.firstText.contentDescription = args.getString("arg_cancel_btn_label")
        binding.secondText.contentDescription = args.getString("arg_delete_btn_label")

        val dialog = Dialog(context, this.theme)
        dialog.setContentView(binding.root)

        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            // Bottom gravity with full width stretches the dialog across the lower edge of the
            // screen.
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
        dialog.create()
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        val coil = listOf(this.parentFragment, this.activity)
        val host = FragmentFinder.find(DialogueHost::class, coil)
        host?.resolve(DialogueResultSink::class)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
