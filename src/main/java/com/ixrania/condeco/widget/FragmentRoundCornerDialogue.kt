package com.ixrania.condeco.widget

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.ixrania.core.dialogue.FragmentDialogue
import dialogue.listeners.DialogueButtonListener

/**
 * The dialogue on a rounded layout: the window draws no background of its own, and the buttons
 * tell the host's booking dialogue listeners (confirm or cancel) with the caller's arguments.
 */
class FragmentRoundCornerDialogue : FragmentDialogue() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun buttonListener(which: Int): View.OnClickListener =
        DialogueButtonListener(this, tag.orEmpty(), requireArguments(), which)

    companion object {
        const val ROUND_CORNER_DEFAULT = 0
    }
}
