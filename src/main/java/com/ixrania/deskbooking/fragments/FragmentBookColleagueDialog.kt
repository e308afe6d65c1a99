/*
 * Shows a full-width dialog pinned to the bottom of the screen with three tappable text rows, each
 * wired to a ColleagueClickListener that carries its own index 0, 1 or 2. Cancelling it looks up a
 * DialogueHost on the parent fragment or the activity, asks that host for a BookingTypeSelector
 * and dispatches DismissBookForDialogue through the selector's presenter.
 */
package com.ixrania.deskbooking.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.ixrania.deskbooking.application.main.BookingTypeSelector
import app.databinding.ThreeTextBinding
import dialogs.ColleagueClickListener
import utils.FragmentFinder
import dialogue.DialogueHost
import app.ui.state.DismissBookForDialogue

class FragmentBookColleagueDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Prefers the activity as the dialog's context and fails fast when the fragment is
        // detached, because the Dialog cannot be built without one.
        val context = this.activity ?: this.context ?: throw IllegalStateException("The FragmentBookColleagueDialog is not attached.")
        val binding = ThreeTextBinding.inflate(layoutInflater)

        binding.title.setOnClickListener(ColleagueClickListener(this, 0))
        binding.subtitle.setOnClickListener(ColleagueClickListener(this, 1))
        binding.text.setOnClickListener(ColleagueClickListener(this, 2))

        val dialog = Dialog(context, this.theme)
        dialog.setContentView(binding.root)
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
        dialog.create()
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        val caret = listOf(this.parentFragment, this.activity)
        val host = FragmentFinder.find(DialogueHost::class, caret)
        val presenter = host?.findListener(BookingTypeSelector::class)
        // With no host or no selector found, cancelling dispatches nothing.
        if (presenter != null) {
            presenter.fragment.presenterProvider.get().dispatch(DismissBookForDialogue.INSTANCE)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
