/*
 * Turns date-picker callbacks for the search-workspace screen into presenter events. A dismissal
 * dispatches DismissDatePicker, and a pick rebuilds the chosen day in the bundle's time zone
 * before dispatching ShowTimeSelector.
 */
package com.ixrania.deskbooking.application.main

import android.os.Build
import android.os.Bundle
import app.arguments.BookingEventListener
import sdk.pendo.io.i1.m_2
import app.ui.state.DismissDatePicker
import app.ui.state.IndexedEvent
import app.ui.state.ShowTimeSelector
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DatePickerResultListener(private val searchFragment: FragmentSearchWorkspace) : BookingEventListener {

    override fun onDismissed() {
        (searchFragment.presenterProvider.get() as SearchWorkspacePresenter).dispatch(DismissDatePicker.INSTANCE)
    }

    override fun onDateSelected(dialogueId: String, year: Int, month: Int, dayOfMonth: Int, bundle: Bundle?) {
        // A missing bundle, time zone or from_date ends the callback without dispatching anything.
        if (bundle == null) return

        val sdkInt = Build.VERSION.SDK_INT

        // On API 33 and above the value is read through m_2 rather than the untyped
        // getSerializable key lookup.
        val timeZoneValue: Serializable? = if (sdkInt >= 33) {
            m_2.x(bundle)
        } else {
            bundle.getSerializable("timeZone") as? TimeZone
        }
        val timeZone = timeZoneValue as? TimeZone ?: return

        val fromDateValue: Serializable? = if (sdkInt >= 33) {
            m_2.A(bundle)
        } else {
            bundle.getSerializable("from_date") as? Date
        }
        val selectedDate = fromDateValue as? Date ?: return

        val calendar: Calendar = Calendar.getInstance(timeZone)
        calendar.setTime(selectedDate)
        // Only the date changes, so the time of day from from_date survives: a 09:30 from_date
        // with day 5 picked gives day 5 at 09:30. month is zero-based, as in Calendar.
        calendar.set(year, month, dayOfMonth)

        (searchFragment.presenterProvider.get() as SearchWorkspacePresenter)
            .dispatch(ShowTimeSelector(dialogueId, calendar.time))
    }
}
