package widgets

import android.content.DialogInterface

/**
 * The date picker's merged dismiss listener (kind 0). The picker's dismissal is reported by
 * FragmentCustomDatePickerDialogue.onDismiss to its host's BookingEventListener, so the dialog's
 * own listener has nothing more to do.
 */
class DateFormatterFunction(val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = Unit
}
