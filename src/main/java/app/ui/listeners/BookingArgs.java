/*
 * Immutable argument bundle that carries an edit-booking fragment, a room booking and a string
 * token together as one object, with all three fixed at construction.
 */
package app.ui.listeners;

import app.model.RoomBooking;

import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking;

public final class BookingArgs
{
	public BookingArgs(final FragmentViewEditBooking fragment, final RoomBooking slot, final String token)
	{
		this.fragment = fragment;
		this.slot     = slot;
		this.token    = token;
	}
	
	public final FragmentViewEditBooking fragment;
	public final RoomBooking			 slot;
	public final String					 token;
}
