package dialogs

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.ixrania.deskbooking.fragments.FragmentCertificationDialog
import dialogue.DialogueHost
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import utils.FragmentFinder

/**
 * The self-certification dialog's buttons: kinds 0 and 1 (submit) report the answer, with
 * "arg_agree" true when the agree box is checked, kind 2 (cancel) a dismissal; both with the
 * dialog's tag, to the first DialogueHost of its parent fragment or activity.
 */
class CertificationActionListener(
    private val dialog: FragmentCertificationDialog,
    private val dialogTag: String,
    private val args: Bundle,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val agree = dialog.dialog?.findViewById<CheckBox>(CertificationCheckListener.AGREE)?.isChecked == true
        dialog.dismissAllowingStateLoss()
        val host = FragmentFinder.find(DialogueHost::class, listOf(dialog.parentFragment, dialog.activity)) ?: return
        if (kind == 2) {
            (host.resolve(BookingDialogueCancelListener::class) as BookingDialogueCancelListener?)?.onDialogueDismissed(dialogTag)
        } else {
            val result = Bundle(args).apply { putBoolean("arg_agree", agree) }
            (host.resolve(BookingDialogueListener::class) as BookingDialogueListener?)?.onDialogueResult(result, dialogTag)
        }
    }
}
