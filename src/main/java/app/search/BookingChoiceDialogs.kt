/*
 * Shows the floor picker and the sort-options dialog for the room search screen, and forwards
 * refresh requests to the presenter's next-page load. Each method gets the presenter from the
 * fragment's provider and casts it to CreateBookingPresenter. The dialog methods also cast the
 * presenter's view back to FragmentCreateBooking so they can use its child fragment manager. The
 * dialogs are looked up by tag ("room_floor_option", "sort_options"), so a repeated call updates
 * or skips a dialog that is already showing instead of stacking a second one.
 */
package app.search

import com.ixrania.deskbooking.R
import android.os.Bundle
import app.arguments.BookingArgs
import app.model.Defaults
import app.model.CheckableItem
import app.model.Floor2
import androidx.fragment.app.DialogFragment
import app.search.CreateBookingView
import app.ui.listeners.BookingCountryHandler2
import com.ixrania.condeco.application.dialogue.FragmentButtonsChoiceDialogue
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.deskbooking.fragments.FragmentChoice

class BookingChoiceDialogs(val fragment: FragmentCreateBooking) : BookingCountryHandler2 {

    /**
     * Called through BookingCountryHandler2; the unchecked `as` cast throws ClassCastException if
     * the provider supplies another presenter type.
     */
    override fun refresh() {
        (fragment.presenterProvider.get() as CreateBookingPresenter).loadNextPage()
    }

    fun showFloorChoice() {

        val presenter = fragment.presenterProvider.get() as CreateBookingPresenter
        // The floor picker is only offered while the presenter holds search results; any other
        // state, including null, returns without showing anything.
        val state = presenter.viewState as? SearchResultViewState ?: return
        (presenter.view as CreateBookingView?)?.let { view ->
            val hostFragment = view as FragmentCreateBooking

            val floors = state.floors
            val selectedFloor = state.selectedFloor
            val location = state.location

            // Prefers the activity and falls back to the fragment context; with neither attached,
            // the let block ends and no dialog is shown.
            val context = hostFragment.activity ?: hostFragment.context ?: return@let

            // A new list is built so that inserting the extra entry leaves state.floors itself
            // unchanged.
            val floorsCopy = ArrayList<Floor2>().apply {
                addAll(floors)
                // The entry named with R.string.floor_level and Defaults.minFloor is inserted at
                // index 0, so it is always the first option; e.g. floors [F1, F2] become [that
                // entry, F1, F2].
                add(0, Floor2.withName(Defaults.minFloor, context.getString(R.string.floor_level)))
            }

            // The sequence is lazy, so each Floor2 is turned into a CheckableItem by
            // LambdaSwitchFunction (mode 0, checked against selectedFloor) only when setItems
            // consumes the iterator.
            val options = floorsCopy.asSequence().map(LambdaSwitchFunction(0, context, selectedFloor)).map { it as CheckableItem }

            val existingFragment1 = hostFragment.childFragmentManager.findFragmentByTag("room_floor_option")

            val existingFragment = if (existingFragment1 is FragmentChoice) existingFragment1
            else null

            // If a FragmentChoice under this tag already exists, it only gets the fresh items,
            // which keeps a single floor dialog on screen.
            if (existingFragment != null) {
                existingFragment.setItems(options.iterator())
            } else {
                // The dialog's title is the current location's name.
                BookingArgs.newChoiceFragment(R.layout.fragment_choice_with_images,
                    "room_floor_option", location.name.toString(), "", false)
                    .apply {
                        setItems(options.iterator())
                        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Dialog_Height)
                        // Not cancelable, so the floor dialog can only be left through its own
                        // controls.
                        setCancelable(false)
                        show(hostFragment.childFragmentManager,
                            "room_floor_option")
                    }
            }
        }
    }

    fun showSortOptions() {
        val presenter = fragment.presenterProvider.get() as CreateBookingPresenter
        if (presenter.viewState !is SearchResultViewState) return
        val view = presenter.view as CreateBookingView? ?: return
        val hostFragment = view as FragmentCreateBooking

        // Shows the sort dialog only if none is attached under the "sort_options" tag; otherwise
        // the call returns, so repeated taps do nothing.
        val optionsFragment = hostFragment.childFragmentManager.findFragmentByTag("sort_options")
        val options = optionsFragment == null
        if (!options) return

        FragmentButtonsChoiceDialogue().apply {
            arguments = Bundle().apply {
                putInt("arg_layout_id",
                    R.layout.fragment_choice_buttons_sort_rooms)
                // The caller arguments are deliberately null; only the layout id configures this
                // dialog.
                putBundle("arg_caller_args", null)
            }
            setStyle(DialogFragment.STYLE_NORMAL, 2132018050)
            // Unlike the floor dialog, this one can be dismissed with back or an outside tap.
            setCancelable(true)
            show(hostFragment.childFragmentManager,
                "sort_options")
        }
    }
}
