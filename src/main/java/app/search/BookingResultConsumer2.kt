/*
 * Handles a subscription result in one of two ways chosen by type, after clearing the presenter's
 * stored subscription. Type 0 sets the favoured flag of one found room on a create-booking
 * presenter, renders the updated search state, stores it as viewState, then shows a toast if a
 * view is attached. Type 1 treats the emitted value as the user's email on an edit presenter and
 * either refreshes its view or shows the booking details.
 */
package app.search

import com.ixrania.deskbooking.R
import app.model.Room
import mvp.BasePresenter
import app.ui.listeners.BookingEditPresenter
import app.ui.listeners.BookingParameters
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import io.reactivex.rxjava3.functions.Consumer
import java.util.TimeZone

internal class BookingResultConsumer2(
    private val target: BasePresenter<*>,
    private val isEdit: Boolean,
    private val first: Any,
    private val second: Any,
    private val type: Int) : Consumer<Any> {

  @Suppress("UNCHECKED_CAST")
  override fun accept(obj: Any) {
    when (type) {
      0 -> {
        val presenter = target as CreateBookingPresenter
        val search = first as SearchResultViewState
        presenter.searchSubscriptions.set(null)
        val context = presenter.context
        val message =
            if (isEdit) context.getString(R.string.add_to_favorites)
            else context.getString(R.string.remove_from_favorites)
        // Rooms are matched by id; each one with that id is copied with favoured set to isEdit,
        // and the rest are kept unchanged.
        val roomId = (second as Room).id
        val rooms =
            search.foundRooms.map { var room = it
              if (room.id == roomId) room = room.copy(favoured = isEdit)
              room
            }
        val result = search.copy(foundRooms = rooms)
        presenter.renderSearchResults(result)
        presenter.viewState = result
        val fragment = presenter.view as FragmentCreateBooking?
        fragment?.showToast(message)
      }

      else -> {
        val userEmail = obj as String
        val presenter = target as BookingEditPresenter
        presenter.floorSubscription.set(null)
        // Here isEdit chooses between updateView and showing details in the fragment.
        if (isEdit) presenter.updateView((first as BookingParameters).booking)
        else {
          val fragment = second as FragmentViewEditBooking
          val parameters = first as BookingParameters
          fragment.showBookingDetails(
              parameters.booking, presenter.use24HourFormat, parameters.features,
              TimeZone.getDefault(), userEmail)
        }
      }
    }
  }
}
