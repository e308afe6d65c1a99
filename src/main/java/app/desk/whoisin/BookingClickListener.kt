/*
 * Handles a tap on a booking in the floor-plan view by pushing a delete, check-in or check-out
 * view state onto the presenter's view stack and then showing it. The choice comes from the
 * listener's type and the booking's status, and nothing happens when the binding has no view
 * model.
 */
package app.desk.whoisin

import android.view.View
import app.databinding.FloorPlanBindingBase
import com.ixrania.deskbooking.desk.FragmentDeskPlan

internal class BookingClickListener(
		private val viewBinding: FloorPlanBindingBase,
		private val fragment: FragmentDeskPlan,
		private val type: Int) : View.OnClickListener
{
	override fun onClick(view: View)
	{
		val viewModel = viewBinding.mViewModel
		viewModel?.let {
			val presenter = fragment.presenter as DeskPlanPresenter

			val booking = viewModel.booking

			when (type)
			{
				// Type 0 always starts deleting. Other types act only for status ordinals 1 and 2
				// and do nothing otherwise.
				0 ->
				{
					// Each branch acts only while the presenter's booking disposables are not
					// disposed; showing peek() right after push displays the state that was just
					// added.
					if (!presenter.bookingDisposables.isDisposed)
					{
						val states = presenter.viewStack
						states.push(DeletingBookingViewState(booking))
						presenter.showViewState(states.peek())
					}
				}
				else ->
				{
					// action chosen by the position of the booking's status
					when (booking.status.ordinal)
					{
						1 ->
						{
							if (!presenter.bookingDisposables.isDisposed)
							{
								val states = presenter.viewStack
								states.push(CheckInBookingViewState(booking))
								presenter.showViewState(states.peek())
							}
						}
						2 ->
						{
							if (!presenter.bookingDisposables.isDisposed)
							{
								val states = presenter.viewStack
								states.push(CheckOutBookingViewState(booking))
								presenter.showViewState(states.peek())
							}
						}
					}
				}
			}
		}
	}
}
