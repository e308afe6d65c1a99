package com.ixrania.core.dialogue

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import utils.FragmentUtils

/**
 * Dialogue on a caller-given layout (arg_layout_id): its text views get the title and the message,
 * its buttons the positive and the negative text, in layout order; a button without text is hidden.
 */
open class FragmentDialogue : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val view = LayoutInflater.from(requireContext()).inflate(args.getInt("arg_layout_id"), null, false)
        val texts = ArrayList<TextView>()
        val buttons = ArrayList<Button>()
        collect(view, texts, buttons)
        listOf("arg_title", "arg_message").zip(texts).forEach { (key, text) -> text.text = args.getCharSequence(key) }
        listOf("arg_positive", "arg_negative").zip(buttons).forEachIndexed { which, (key, button) ->
            val label = args.getCharSequence(key)
            button.text = label
            button.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
            button.setOnClickListener(buttonListener(which))
        }
        return Dialog(requireContext(), theme).apply {
            setContentView(view)
            setCancelable(isCancelable)
            setCanceledOnTouchOutside(isCancelable)
        }
    }

    /** The listener of the positive (0) or the negative (1) button: both close the dialogue and tell the host's listener. */
    protected open fun buttonListener(which: Int): View.OnClickListener = View.OnClickListener {
        dismiss()
        if (which == 0) FragmentUtils.findListener(this, BookingDialogueListener::class)?.onDialogueResult(requireArguments().getBundle("arg_caller_args"), tag.orEmpty())
        else FragmentUtils.findListener(this, BookingDialogueCancelListener::class)?.onDialogueDismissed(tag.orEmpty())
    }

    private fun collect(view: View, texts: MutableList<TextView>, buttons: MutableList<Button>) {
        when (view) {
            is Button -> buttons.add(view)
            is TextView -> texts.add(view)
            is ViewGroup -> for (index in 0 until view.childCount) collect(view.getChildAt(index), texts, buttons)
        }
    }
}
