/*
 * Shows a message and one optional positive button in a MaterialDialog, both from arguments. A
 * missing or blank message hides the message view. Blank button text hides the button and leaves
 * it without a click listener. The button's listener gets this fragment and its tag.
 */
package com.ixrania.condeco.application.dialogue

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import app.databinding.ButtonTextBinding
import app.arguments.DispatchingClickListener

class FragmentMessageDialogue : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: throw IllegalStateException("Create instance using one of the newInstance methods")
        val context = (activity ?: context ?: throw IllegalStateException("Fragment not attached."))
            .let { baseContext ->
                theme.takeIf { theme -> theme > 0 }?.let { theme ->
                    ContextThemeWrapper(baseContext, theme)
                } ?: baseContext
            }
        // A fragment without a tag passes an empty string to the click listener.
        val tag = this.tag ?: ""

        val binding = ButtonTextBinding.inflate(LayoutInflater.from(context), null, false)
        // The message is shown in the binding's icon view.
        args.getCharSequence("arg_message")?.takeIf { message ->
            message.isNotBlank()
        }?.also { message ->
            binding.icon.text = message
        } ?: run {
            binding.icon.isVisible = false
        }
        // The "" default means a missing key gives a blank label and never null.
        args.getCharSequence("arg_positive", "").takeIf { text ->
            text.isNotBlank()
        }?.also { text ->
            binding.action.text = text
            // The listener is set only when the button is shown.
            binding.action.setOnClickListener(DispatchingClickListener(1, this, tag))
        } ?: run {
            binding.action.isVisible = false
        }

        return MaterialDialog.Builder(context)
            .customView(binding.root, false)
            .cancelable(isCancelable)
            .build()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
