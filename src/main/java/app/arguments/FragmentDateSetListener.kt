/*
 * Forwards a date picked in FragmentCustomDatePickerDialogue to a BookingEventListener. The
 * listener is resolved from a DialogueHost found among the dialogue's parent fragment and
 * activity. Nothing is delivered unless the picker is shown and both the host and the listener are
 * found.
 */
package app.arguments

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.DatePicker
import com.ixrania.condeco.application.dialogue.FragmentCustomDatePickerDialogue
import dialogue.DialogueHost
import utils.FragmentFinder
import sdk.pendo.io.i1.m_2

class FragmentDateSetListener(
    private val fragment: FragmentCustomDatePickerDialogue,
    private val args: Bundle
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        val parentDialog = FragmentCustomDatePickerDialogue.DEFAULT_VALUE
        if (datePicker.isShown) {
            val host = FragmentFinder.find(
                DialogueHost::class,
                listOf(fragment.parentFragment, fragment.activity)
            )
            (host?.resolve(BookingEventListener::class) as BookingEventListener?)?.apply {
                // A fragment without a tag reports an empty tag, never null.
                val tag = fragment.tag ?: ""
                var callerBundle: Bundle? = null
                // On API 33 and above the caller bundle comes from m_2.s; below that it comes from
                // the arg_caller_bundle entry. Any exception leaves it null, and the date is still
                // sent.
                try {
                    callerBundle =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            m_2.s(args) as Bundle?
                        } else {
                            args.getParcelable<Parcelable>("arg_caller_bundle") as? Bundle
                        }
                } catch (e: Exception) {
                }

                onDateSelected(tag, year, month, day, callerBundle)
            }
        }


    }
}
