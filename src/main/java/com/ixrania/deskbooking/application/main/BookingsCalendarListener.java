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

	/** Makes a day cell of the page's calendar; a tapped cell selects its day. */
	@Override
	public com.kizitonwose.calendarview.ui.ViewContainer create(android.view.View view) {
		return new CalendarDayViewHolder(fragment, binder, view);
	}

	/** Shows the day's number in the cells of the shown month, the page's selected day selected. */
	@Override
	public void bind(com.kizitonwose.calendarview.ui.ViewContainer container, com.kizitonwose.calendarview.model.CalendarDay day) {
		CalendarDayViewHolder cell = (CalendarDayViewHolder) container;
		cell.day = day;
		boolean shown = day.getOwner() == com.kizitonwose.calendarview.model.DayOwner.THIS_MONTH;
		cell.getBinding().title.setText(shown ? String.valueOf(day.getDay()) : "");
		cell.getView().setSelected(shown && day.getDate().equals(fragment.getSelectedDate()));
	}
}
