/*
 * Pairs a slot dialog binding with an edit-booking fragment; both references are fixed at
 * construction and read directly through public final fields.
 */
package app.ui.listeners;

import app.databinding.DialogSlotBinding;

import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking;

public final class BookingHolder 
{
	public BookingHolder(DialogSlotBinding model, FragmentViewEditBooking fragment) 
	{
		this.fragment = fragment;
		this.model = model;
	}

	public final FragmentViewEditBooking fragment;
	public final DialogSlotBinding        model;
}
