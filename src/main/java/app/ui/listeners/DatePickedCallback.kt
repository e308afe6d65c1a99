/*
 * Turns a date chosen in the booking date picker into a time picker. It reads the time zone from
 * the picker's argument bundle and opens a TimePickerDialog whose TimeSetListener gets the
 * dialogue id, zone and calendar. A missing bundle or zone shows nothing.
 */
package app.ui.listeners

import android.app.TimePickerDialog
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import app.arguments.BookingEventListener
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import java.util.Calendar
import java.util.TimeZone

/** Opens a time picker in the booking's time zone once a date has been chosen. */
class DatePickedCallback(val fragment: FragmentViewEditBooking) : BookingEventListener {
    override fun onDateSelected(
        dialogueId: String,
        selectedYear: Int,
        selectedMonth: Int,
        selectedDay: Int,
        dateArgs: Bundle?,
    ) {
        val bundle = dateArgs ?: return
        // On API 33 and above a helper reads the zone, while older versions read the key
        // "timeZone".
        val serializable = if (Build.VERSION.SDK_INT >= 33) {
            sdk.pendo.io.i1.m_2.x(bundle)
        } else {
            bundle.getSerializable("timeZone") as? TimeZone
        }
        val zone = serializable as? TimeZone ?: return
        val calendar = Calendar.getInstance(zone)
        // Only year, month and day are set, so the picker opens at the current hour and minute in
        // that zone.
        calendar.set(selectedYear, selectedMonth, selectedDay)
        // Uses the 24-hour layout when the device setting asks for it.
        TimePickerDialog(
            fragment.requireContext(),
            2132018175,
            TimeSetListener(dialogueId, zone, calendar, fragment, 0),
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            DateFormat.is24HourFormat(fragment.context),
        ).show()
    }

    override fun onDismissed() {
        // no-op
    }
}
