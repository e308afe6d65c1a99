/*
 * newInstance packs the texts and the caller's bundle into the fragment's arguments, and
 * onCreateDialog reads them back each time the dialog is built, so the dialog can be rebuilt from
 * its arguments after the fragment is recreated. Both the positive button and the dismiss path
 * look up their listener at the moment they fire. Each passes the fragment's tag, or an empty
 * string when there is none, so that one listener can tell several dialogs apart.
 */
package utils

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener

/**
 * Title, message and up to two buttons (a blank text hides a button). The positive button gives the
 * caller's arguments to the nearest [BookingDialogueListener]; the other button or a cancel tells the
 * nearest [BookingDialogueCancelListener].
 */
class MessageDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment was made without arguments, so it must be created through
        // newInstance.
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getCharSequence(ARG_TITLE)?.takeIf { it.isNotBlank() })
            .setMessage(args.getCharSequence(ARG_MESSAGE)?.takeIf { it.isNotBlank() })
        // A null or blank text such as "  " adds no button, and the negative button follows the
        // same rule.
        args.getCharSequence(ARG_POSITIVE)?.takeIf { it.isNotBlank() }?.let { text ->
            builder.setPositiveButton(text) { _, _ ->
                FragmentUtils.findListener(this, BookingDialogueListener::class)
                    ?.onDialogueResult(args.getBundle(ARG_CALLER_ARGS), tag.orEmpty())
            }
        }
        args.getCharSequence(ARG_NEGATIVE)?.takeIf { it.isNotBlank() }?.let { text ->
            builder.setNegativeButton(text) { _, _ -> notifyDismissed() }
        }
        return builder.create()
    }

    /**
     * A cancel, such as back or a touch outside, is reported by the same path as the negative
     * button. A button click dismisses the dialog without cancelling it, so each way out gives one
     * report.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyDismissed()
    }

    private fun notifyDismissed() {
        FragmentUtils.findListener(this, BookingDialogueCancelListener::class)?.onDialogueDismissed(tag.orEmpty())
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_POSITIVE = "arg_positive"
        private const val ARG_NEGATIVE = "arg_negative"
        private const val ARG_CALLER_ARGS = "arg_caller_args"

        fun newInstance(
            title: CharSequence?, message: CharSequence?, positive: CharSequence?,
            negative: CharSequence?, callerArgs: Bundle?
        ) = MessageDialogFragment().apply {
            arguments = Bundle().apply {
                putCharSequence(ARG_TITLE, title)
                putCharSequence(ARG_MESSAGE, message)
                putCharSequence(ARG_POSITIVE, positive)
                putCharSequence(ARG_NEGATIVE, negative)
                putBundle(ARG_CALLER_ARGS, callerArgs)
            }
        }
    }
}
