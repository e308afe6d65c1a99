package app.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.arguments.BookingNavigator
import app.model.Floor2
import app.model.SearchableAttribute
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import dialogue.callbacks.BookingViewModel

/**
 * The create-booking screen's handler for its floor and attribute choices: the dialogues reach the screen through [fragment].
 * The items ticked become the search form's (the presenter's floors and attributes, which the search runs with), and the
 * form shows them.
 */
class AttributeFloorSelectListener(val fragment: FragmentCreateBooking) : BookingViewModel, BookingNavigator {

    /** Only the "attributes" and "floors" tags do anything; every other tag is ignored. */
    override fun onItemsChosen(dialogueTag: String, which: Array<Int>, listItems: List<*>, bundle: Bundle?) {
        val presenter = fragment.presenterProvider.get() as CreateBookingPresenter
        when (dialogueTag) {
            // The dialogue lists the caller bundle's attributes in their order.
            "attributes" -> presenter.selectedAttributes =
                which.map(IndexedItemMapper(2, callerList(bundle, "model_array"))).filterIsInstance<SearchableAttribute>()
            // The dialogue's first row is "all floors": ticked, it keeps every floor; no row ticked leaves no floor chosen,
            // which searches them all too. Any other row is its floor.
            "floors" -> callerList(bundle, "floors_list").let { floors ->
                presenter.cachedRooms = (if (which.firstOrNull() == 0) floors else which.mapNotNull(IndexedItemMapper(3, floors)))
                    .filterIsInstance<Floor2>()
            }
            else -> return
        }
        presenter.showSearchOptions(presenter.minStart, presenter.minEnd, presenter.selectedCountry, presenter.selectedLocation,
            presenter.cachedRooms, presenter.selectedAttributes, presenter.currentStep, presenter.cachedPeriods)
    }

    /** A tick alone changes nothing until the dialogue's button confirms it. */
    override fun onItemsClicked(dialogueTag: String, which: Array<Int>, text: Array<CharSequence>) = Unit

    /** The dialogue caller's list under [key]; a missing bundle or list, or one that fails to read, gives none. */
    private fun callerList(bundle: Bundle?, key: String): List<*> = try {
        if (Build.VERSION.SDK_INT >= 33) bundle?.getParcelableArrayList(key, Parcelable::class.java)
        else bundle?.getParcelableArrayList<Parcelable>(key)
    } catch (e: Exception) {
        null
    }.orEmpty()
}
