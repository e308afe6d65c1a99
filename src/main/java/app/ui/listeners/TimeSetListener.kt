/*
 * Applies a time picked in a TimePickerDialog to a date and passes the result to the screen that
 * opened the dialog. Kind 0 serves the booking edit screen: the value is a Calendar, and the new
 * start or end is checked against the presenter's rules before defaultFrom or defaultTo changes
 * and the booking is submitted. Any other kind serves the workspace search screen: the value is a
 * Date, and the rounded time is sent to the presenter as an action. dialogueId picks start or end,
 * and any other id does nothing.
 */
package app.ui.listeners

import android.app.TimePickerDialog
import android.widget.TimePicker

import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.deskbooking.application.main.FragmentSearchWorkspace
import com.ixrania.deskbooking.application.main.SearchWorkspacePresenter

import app.ui.listeners.EditBookingView
import app.ui.state.OnEndDateSelected
import app.ui.state.OnStartDateTimeSelected
import app.util.BindingAdapters

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import net.grandcentrix.thirtyinch.TiFragment

class TimeSetListener(val dialogueId: String, val timeZone: TimeZone, val value: Any, val fragment: TiFragment<*, *>, val kind: Int) : TimePickerDialog.OnTimeSetListener {

    /**
     * Both getters cast on each use, so a fragment that does not match kind throws
     * ClassCastException.
     */
    private val bookingsFragment: FragmentSearchWorkspace
        get() = fragment as FragmentSearchWorkspace

    private val editBookingsFragment: FragmentViewEditBooking
        get() = fragment as FragmentViewEditBooking

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        when (kind) {
            0 -> {
                //retrieve date to which the time will be applied
                val dateToChange = value as Calendar

                val bookingView = editBookingsFragment

                if ("end_time" == dialogueId) {
                    // The date keeps its day, seconds and milliseconds; only hour and minute are
                    // replaced, in the listener's time zone.
                    val calendar = Calendar.getInstance(timeZone)
                    calendar.time = dateToChange.time
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    calendar.set(Calendar.MINUTE, minute)

                    //get presenter instance
                    val presenter = bookingView.presenter as BookingEditPresenter
                    val end = calendar.time
                    // Picking the same end as before does nothing. Nothing happens either when the
                    // presenter has no booking.
                    if (presenter.defaultTo != end) {
                        val booking = presenter.parameters?.booking
                        if (booking != null) {
                            // the end has to lie at least 15 minutes after the start
                            if (TimeUnit.MINUTES.toMillis(15L) + presenter.getDefaultStartTime().time > end.time) {
                                val editView = presenter.view as EditBookingView?
                                if (editView != null) {
                                    // The error only shows when the presenter still has a view.
                                    val message = presenter.appContext.getString(2131952766)
                                    (editView as FragmentViewEditBooking).showError(message)
                                }
                            } else {
                                // defaultTo is stored before the booking is refreshed, so the
                                // refresh sees the new end.
                                presenter.defaultTo = end
                                presenter.updateView(booking)
                                presenter.validateAndSubmit(1, RoomBookingSaveFunction(presenter, 1))
                            }
                        }
                    }
                } else if ("start_time" == dialogueId) {
                    val calendar = Calendar.getInstance(timeZone)
                    calendar.time = dateToChange.time
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    calendar.set(Calendar.MINUTE, minute)

                    //get presenter instance
                    val presenter = bookingView.presenter as BookingEditPresenter
                    val start = calendar.time
                    // The start is rounded to 1 minute for the equality test and for storing,
                    // while the past-time test below uses the unrounded start.
                    val date = BindingAdapters.roundToMinutes(1L, start)
                    // As with the end, an unchanged start or a missing booking leaves everything
                    // as it is.
                    if (presenter.defaultFrom != date) {
                        val booking = presenter.parameters?.booking
                        if (booking != null) {
                            // the start may not lie before the current time rounded to 15 minutes
                            if (BindingAdapters.roundToMinutes(15L, Date()).after(start)) {
                                val editView = presenter.view as EditBookingView?
                                if (editView != null) {
                                    val message = presenter.appContext.getString(2131952775)
                                    (editView as FragmentViewEditBooking).showError(message)
                                }
                            } else {
                                // Keeps the booking's duration. The new end is the new start plus
                                // defaultDuration, rounded to 15 minutes, and it is set before
                                // defaultFrom.
                                val endMillis = TimeUnit.MINUTES.toMillis(presenter.defaultDuration.toLong()) + date.time
                                // For example, a defaultDuration of 45 and a start of 9:30 give
                                // 10:15 before rounding.
                                presenter.defaultTo = BindingAdapters.roundToMinutes(15L, Date(endMillis))
                                presenter.defaultFrom = date
                                presenter.validateAndSubmit(1, RoomBookingSaveFunction(presenter, 1))
                            }
                        }
                    }
                }
            }
            else -> {

                val bookingView = bookingsFragment

                //retrieve date to which the time will be applied
                val dateToChange = value as Date

                // No range checks run in this branch. The end is rounded to 15 minutes and the
                // start is rounded by roundStart before the presenter receives them.
                if ("end_time" == dialogueId) {
                    val calendar = Calendar.getInstance(timeZone)
                    calendar.time = dateToChange
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    calendar.set(Calendar.MINUTE, minute)

                    val presenter = bookingView.presenter as SearchWorkspacePresenter
                    presenter.onAction(
                            OnEndDateSelected(
                                    BindingAdapters.roundToMinutes(15L, calendar.time)
                            ))
                } else if ("start_time" == dialogueId) {
                    val calendar = Calendar.getInstance(timeZone)
                    calendar.time = dateToChange
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    calendar.set(Calendar.MINUTE, minute)

                    val presenter = bookingView.presenter as SearchWorkspacePresenter
                    presenter.onAction(
                            OnStartDateTimeSelected(
                                    BindingAdapters.roundStart(calendar.time)
                            ))
                }
            }
        }
    }
}
