package com.ixrania.deskbooking.application.main;

import app.databinding.CalendarFragmentBinding;

/**
 * Holds the fragment, its calendar binding and the enabled flag, all fixed at construction.
 */
public final class BookingsCalendarListener implements com.kizitonwose.calendarview.ui.f_2 {
	public final CalendarFragmentBinding binder;
	public final FragmentBookingsList fragment;
	public final boolean enabled;

	public BookingsCalendarListener(FragmentBookingsList fragment, CalendarFragmentBinding binder, boolean enabled) {
		this.fragment = fragment;
		this.binder = binder;
		this.enabled = enabled;
	}
}
