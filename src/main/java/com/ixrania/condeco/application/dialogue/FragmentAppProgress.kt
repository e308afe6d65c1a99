/*
 * Shows a progress dialogue whose message comes from the fragment's arguments and can be changed
 * later through updateMessage. Each new message is written back to the arguments, so a recreated
 * dialogue shows the latest text. The inflated binding is kept so that a live view can be updated
 * in place.
 */
package com.ixrania.condeco.application.dialogue

import N0.e_2
import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.b_2
import com.ixrania.condeco.databinding.ViewProgressBinding

class FragmentAppProgress : DialogFragment() {

    /**
     * Null until onCreateDialog runs. While it is null, updateMessage changes only the stored
     * argument.
     */
    private var progressBinding: ViewProgressBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: throw IllegalStateException(
            "Create instance using newInstance method"
        )
        var hostContext = activity ?: context ?: throw IllegalStateException(
            "Fragment not attached"
        )
        if (theme > 0) {
            hostContext = ContextThemeWrapper(hostContext, theme)
        }

        val viewBinding = ViewProgressBinding
            .inflate(
                LayoutInflater.from(hostContext)
            )

        // A missing or null message becomes "", which hides the message view.
        val message = args.getCharSequence(ARG_MESSAGE, "")!!
        if (message.isBlank()) {
            viewBinding.progressMessage.visibility = View.GONE
        } else {
            viewBinding.progressMessage.text = message
        }

        progressBinding = viewBinding

        val builder = e_2(hostContext)
        builder.a(viewBinding.root)
        builder.A = isCancelable
        builder.B = isCancelable
        return b_2(builder)
    }

    fun updateMessage(message: String) {
        val args = arguments ?: throw IllegalStateException(
            "Create instance using newInstance method"
        )

        args.putCharSequence(ARG_MESSAGE, message)

        (progressBinding ?: return).progressMessage.apply {
            if (message.isBlank()) {
                visibility = View.GONE
            } else {
                text = message
                // Visibility is restored because an earlier blank message may have hidden the
                // view.
                visibility = View.VISIBLE
            }
        }
    }

    private companion object {
        const val ARG_MESSAGE = "arg_message"
    }
}
