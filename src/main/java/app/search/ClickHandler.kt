/*
 * Routes a click in the room list to one of three actions on the screen returned by
 * fragment.roomsScreen().
 */
package app.search

import android.view.View
import com.ixrania.condeco.application.home.createbooking.FragmentListRooms

/**
 * second picks the action: 0 is the first action, 1 the second, any other value opens search
 * options. A click does nothing while roomsScreen returns null.
 */
class ClickHandler(val fragment: FragmentListRooms, val second: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (second) {
            0 -> {
                val bookingChoice = fragment.roomsScreen()
                if (bookingChoice != null) {
                    bookingChoice.showSortOptions()
                }
            }
            1 -> {
                val bookingChoice = fragment.roomsScreen()
                if (bookingChoice != null) {
                    bookingChoice.showFloorChoice()
                }
            }
            else -> {
                val choice = fragment.roomsScreen()
                if (choice != null) {
                    // The presenter is cast to CreateBookingPresenter, so any other presenter type
                    // throws ClassCastException.
                    val presenter = choice.fragment.presenter.get() as CreateBookingPresenter
                    // Search options open seeded with the presenter's current dates, country,
                    // location, cached rooms, attributes, step and cached periods, so they show
                    // the active search.
                    presenter.showSearchOptions(presenter.minStart, presenter.minEnd, presenter.selectedCountry, presenter.selectedLocation, presenter.cachedRooms, presenter.selectedAttributes, presenter.currentStep, presenter.cachedPeriods)
                }
            }
        }
    }
}
