package com.ixrania.core.dialogue

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.fragment.app.DialogFragment
import dialogue.callbacks.TimePickerSetListener
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Time picker dialogue. Its arguments carry the caller bundle (arg_caller_bundle) with the time
 * zone and the date the picked time applies to; the picker opens on that date's time in that zone.
 */
class FragmentTimeDialogue : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val callerBundle = args.getParcelable<Bundle>("arg_caller_bundle")
        val calendar = Calendar.getInstance(callerBundle?.getSerializable("timeZone") as? TimeZone ?: TimeZone.getDefault())
        (callerBundle?.getSerializable("from_date") as? Date)?.let { calendar.time = it }
        return TimePickerDialog(
            requireContext(),
            theme,
            TimePickerSetListener(this, args),
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            DateFormat.is24HourFormat(requireContext())
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(callerBundle: Bundle): FragmentTimeDialogue = FragmentTimeDialogue().apply {
            arguments = Bundle().apply { putParcelable("arg_caller_bundle", callerBundle) }
        }
    }
}
