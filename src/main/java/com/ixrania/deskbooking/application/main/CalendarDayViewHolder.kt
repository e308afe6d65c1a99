/*
 * Holds one calendar day cell, binding its layout and routing cell clicks to the bookings list
 * fragment.
 */
package com.ixrania.deskbooking.application.main

import android.view.View
import app.databinding.CalendarFragmentBinding as BookingsListBinding
import app.databinding.SliderLayoutBinding as CalendarDayBinding
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer
import app.ui.listeners.BookingClickListener

/**
 * Calendar day cell container that binds the cell layout and forwards clicks.
 */
class CalendarDayViewHolder(
    fragment: FragmentBookingsList,
    viewBinding: BookingsListBinding,
    view: View,
) : ViewContainer(view) {
    val binding = androidx.databinding.d_2.a.b(view, 2131558440) as CalendarDayBinding
    lateinit var day: CalendarDay

    init {
        // Each new container overwrites the fragment's reference, so it points at the most
        // recently created cell binding.
        fragment.calendarDayBinding = this.binding
        // The listener receives this container, so it can read the current day when clicked.
        view.setOnClickListener(BookingClickListener(5, viewBinding, this, fragment))
    }
}
