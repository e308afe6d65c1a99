/*
 * Applies choices from two multi-choice dialogues, told apart by tag: "attributes" sets the
 * presenter's selected room attributes and "floors" sets its selected floors. Each branch reads
 * the full item list back from the dialogue's bundle and maps the chosen indexes to items with
 * IndexedItemMapper. It then stores the result on the BookingEditPresenter and calls
 * validateAndSubmit with RoomBookingSaveFunction 1. Other tags and plain item clicks change
 * nothing.
 */
package app.ui.listeners

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.arguments.BookingNavigator
import app.search.IndexedItemMapper
import app.search.PackageQueryFlags
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import dialogue.callbacks.BookingViewModel

/** Applies room attribute and floor filters chosen in multi-choice dialogues. */
class MultiChoiceCallback(val fragment: FragmentViewEditBooking) : BookingViewModel, BookingNavigator {
    override fun onItemsChosen(
        dialogueTag: String,
        which: Array<Int>,
        listItems: List<*>,
        bundle: Bundle?,
    ) {
        if (dialogueTag == "attributes") {
            // A missing bundle or a null list ends the call, while an exception during the read
            // yields an empty list.
            val attributes = bundle?.let {
                try {
                    if (Build.VERSION.SDK_INT >= 33) {
                        PackageQueryFlags.getModelArray(it)
                    } else {
                        it.getParcelableArrayList<Parcelable>("model_array")
                    }
                } catch (e: Exception) {
                    ArrayList<Any?>()
                }
            } ?: return
            // map keeps any null results from IndexedItemMapper 2, while the floors branch drops
            // nulls with mapNotNull.
            val chosen = which.asSequence().map(IndexedItemMapper(2, attributes)).toList()
            val presenter = fragment.s.a() as BookingEditPresenter
            val booking = presenter.parameters?.booking ?: return
            presenter.selectedAttributes = chosen
            // The view is redrawn with the new attributes before validateAndSubmit runs.
            presenter.updateView(booking)
            presenter.validateAndSubmit(1, RoomBookingSaveFunction(presenter, 1))
            return
        }
        if (dialogueTag == "floors") {
            // A missing bundle, a null list or an exception during the read all leave floors empty
            // here.
            var floors: List<*> = if (bundle != null) {
                (try {
                    if (Build.VERSION.SDK_INT >= 33) {
                        PackageQueryFlags.getFloorsList(bundle)
                    } else {
                        bundle.getParcelableArrayList<Parcelable>("floors_list")
                    }
                } catch (e: Exception) {
                    ArrayList<Any?>()
                }) ?: emptyList<Any?>()
            } else {
                emptyList<Any?>()
            }
            // An empty selection clears the floor filter. Otherwise, if the first index is not 0,
            // every chosen index is mapped through IndexedItemMapper 3 and null results are
            // dropped. For example, which = [2, 4] keeps the results for items 2 and 4, while [0,
            // 3] keeps the full list.
            if (which.isEmpty()) {
                floors = emptyList<Any?>()
            } else {
                // A first selection of 0 keeps every floor.
                val first = which.getOrNull(0)
                if (first == null || first != 0) {
                    floors = which.asSequence().mapNotNull(IndexedItemMapper(3, floors)).toList()
                }
            }
            val presenter = fragment.s.a() as BookingEditPresenter
            val booking = presenter.parameters?.booking ?: return
            val current = presenter.selectedFloors
            // Only a change reaches the presenter. For lists of equal size, an element-by-element
            // walk returns early when every pair is equal and both lists end together.
            if (floors != current) {
                if (current.size == floors.size) {
                    val currentIterator = current.iterator()
                    val floorsIterator = floors.iterator()
                    var same = true
                    while (currentIterator.hasNext() && floorsIterator.hasNext()) {
                        if (currentIterator.next() != floorsIterator.next()) {
                            same = false
                            break
                        }
                    }
                    if (same && !currentIterator.hasNext() && !floorsIterator.hasNext()) return
                }
                // A non-empty result is stored as a fresh ArrayList copy, so later changes to
                // floors do not reach the presenter.
                presenter.selectedFloors = if (floors.isEmpty()) emptyList<Any?>() else ArrayList(floors)
                presenter.validateAndSubmit(1, RoomBookingSaveFunction(presenter, 1))
            }
        }
    }

    /**
     * Plain clicks in these dialogues do nothing; only onItemsChosen applies selections.
     */
    override fun onItemsClicked(dialogueTag: String, which: Array<Int>, text: Array<CharSequence>) = Unit
}
