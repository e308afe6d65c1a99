/*
 * Builds a date picker dialog whose initial day and date limits come from this fragment's
 * arguments. The time zone is read from a caller bundle nested in those arguments. A missing
 * arguments bundle, caller bundle or time zone throws the same IllegalStateException. Dismissal is
 * reported to a BookingEventListener found through a DialogueHost among the parent fragment and
 * the activity.
 */
package com.ixrania.condeco.application.dialogue

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import dialogue.DialogueHost
import com.ixrania.condeco.R
import sdk.pendo.io.i1.m_2
import utils.FragmentFinder
import app.arguments.BookingEventListener
import widgets.DateFormatterFunction
import app.arguments.FragmentDateSetListener
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Date picker dialogue. Its arguments carry a caller bundle that holds the time zone.
 */
class FragmentCustomDatePickerDialogue : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Every required value below is read from this bundle, so without it there is nothing to
        // build from.
        val args = arguments ?: throw IllegalStateException(
            "Create instance of this dialogue using newInstance method."
        )
        // Any failure while reading the caller bundle is treated as a missing bundle.
        val callerParcelable: Parcelable? = try {
            // From API 33 (TIRAMISU) the caller bundle is read through m_2.p; older versions use
            // the untyped getParcelable.
            if (SDK_INT >= TIRAMISU) {
                m_2.p(args) as Parcelable?
            } else {
                args.getParcelable<Parcelable>("arg_caller_bundle") as? Bundle
            }
        } catch (e: Exception) {
            null
        }
        // A value that is not a Bundle is rejected here as well as null.
        val callerBundle = callerParcelable as? Bundle ?: throw IllegalStateException(
            "Create instance of this dialogue using newInstance method."
        )
        // The activity is preferred over the fragment context, and a positive theme id wraps the
        // context in that theme.
        val context = (activity ?: context ?: throw IllegalStateException("Fragment not attached."))
            .let { baseContext ->
                theme.takeIf { theme -> theme > 0 }?.let { theme ->
                    ContextThemeWrapper(baseContext, theme)
                } ?: baseContext
            }
        val timeZoneValue: Serializable? = if (SDK_INT >= TIRAMISU) {
            m_2.a(callerBundle)
        } else {
            callerBundle.getSerializable("timeZone") as? TimeZone
        }
        // Any value that is not a TimeZone fails here.
        val timeZone = timeZoneValue as? TimeZone
            ?: throw IllegalStateException(
                "Create instance of this dialogue using newInstance method."
            )
        // getLong returns 0 for a missing key, and 0 is read as no selected date.
        val selectedDateLong = args.getLong("arg_selected_date")

        // Year, month and day are taken in the caller's zone, so an instant near midnight can give
        // a different day than the device zone would.
        val c: Calendar = Calendar.getInstance(timeZone)
        // With no selected date the calendar keeps the current time, so the picker opens on today.
        if (selectedDateLong != 0L) {
            val selectedDate = Date(selectedDateLong)
            c.time = selectedDate
        }

        val listener = FragmentDateSetListener(this, args)

        return DatePickerDialog(
            context, R.style.AppTheme_Dialogue,
            listener,
            c[Calendar.YEAR],
            c[Calendar.MONTH],
            c[Calendar.DAY_OF_MONTH]
        ).apply {
            this.setOnDismissListener(DateFormatterFunction(0))
            // A missing start date gives 0, the epoch, as the lower bound.
            this.datePicker.minDate = args.getLong("arg_start_date")
            // Both back-press cancel and outside-touch cancel follow the fragment's cancelable
            // flag.
            this.setCancelable(this@FragmentCustomDatePickerDialogue.isCancelable)
            this.setCanceledOnTouchOutside(this@FragmentCustomDatePickerDialogue.isCancelable)
            val endDateLong = args.getLong("arg_end_date")
            // An upper bound is set only when an end date was given.
            if (endDateLong != 0L) {
                this.datePicker.maxDate = endDateLong
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        dialog.dismiss()
        // The host lookup gets the parent fragment first, then the activity, and either may be
        // null.
        FragmentFinder.find(
            DialogueHost::class,
            listOf(parentFragment, activity)
        )?.findListener(BookingEventListener::class)?.onDismissed()
        // The host is notified before the base class finishes its dismissal handling.
        super.onDismiss(dialog)
    }
}
