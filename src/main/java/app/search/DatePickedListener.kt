package app.search

import android.os.Bundle
import app.arguments.BookingEventListener
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.core.dialogue.FragmentTimeDialogue
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** The create-booking screen's handler for its date and time pickers: the pickers reach the screen through [fragment]. */
class DatePickedListener(val fragment: FragmentCreateBooking) : BookingEventListener {

    /**
     * The picked day replaces the day of the caller bundle's from_date in its time zone, and the
     * time picker opens under the same dialogue id; TimePickerSetListener applies the time.
     */
    override fun onDateSelected(dialogueId: String, year: Int, month: Int, day: Int, args: Bundle?) {
        val bundle = args ?: return
        val zone = bundle.getSerializable("timeZone") as? TimeZone ?: return
        val calendar = Calendar.getInstance(zone)
        (bundle.getSerializable("from_date") as? Date)?.let { calendar.time = it }
        calendar.set(year, month, day)
        val callerBundle = Bundle(bundle).apply { putSerializable("from_date", calendar.time) }
        FragmentTimeDialogue.newInstance(callerBundle).show(fragment.childFragmentManager, dialogueId)
    }

    override fun onDismissed() {
    }
}
