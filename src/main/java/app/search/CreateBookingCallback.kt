/*
 * Routes the success values and errors of the create-booking presenter's Rx subscriptions back
 * into the presenter and its fragment. Each CreateBookingCallback holds a presenter and an integer
 * kind. accept dispatches on kind to handleSortedItems, handleItems, handleError or an inline
 * branch, and those methods switch on kind again to pick the exact behaviour. Every branch begins
 * by releasing the presenter subscription holder it belongs to with replace(null); most then hide
 * the fragment's progress indicator before showing a dialog, toast or error, or reopening the
 * search options from cached presenter state. Kind 4 chains a floors request whose result and
 * error come back to new instances with kinds 2 and 3.
 */
package app.search

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import analytics.logError
import app.util.BindingAdapters
import app.search.CreateBookingView
import app.headerview.pager.ItemMapper
import app.model.Defaults
import app.model.Floor2
import app.model.Location2
import app.model.Preferences
import app.model.Room
import app.model.RoomUnavailabilities
import app.model.SearchableAttribute
import schedulers.MainScheduler
import app.support.CommonUtils
import com.ixrania.condeco.R
import com.ixrania.condeco.application.dialogue.FragmentListDialogue
import com.ixrania.condeco.application.dialogue.FragmentMultiSelectDialogue
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.domain.InvalidServerResponseException
import com.ixrania.condeco.domain.Model.Quadruple
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.RoomNotAvailableException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.ServerVersionOutdatedException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.functions.Consumer
import java.net.SocketTimeoutException
import java.util.SortedSet

/**
 * Result and error callback of the create booking presenter; [kind] selects
 * which request the received value belongs to.
 */
@Suppress("UNCHECKED_CAST")
class CreateBookingCallback(
    @JvmField val presenter: CreateBookingPresenter,
    @JvmField val kind: Int
) : Consumer<Any> {
    /**
     * Dispatches on kind alone. Kinds 0, 6 and 9 go to handleSortedItems, kinds 2, 11 and 14 go to
     * handleItems, and kinds 4, 17 and 20 are handled inline. Every other kind, including any
     * integer not listed, goes to handleError. The value must have the runtime type its kind
     * expects, or the cast throws ClassCastException before any state changes.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> handleSortedItems(value as SortedSet<*>)
            2, 11 -> handleItems(value as Collection<*>)
            19 -> handleError(value as Throwable)
            5 -> handleError(value as Throwable)
            17 -> {
                // The destructuring follows the Quadruple's component order: rooms, then
                // availability periods, then the search text, then the floor the results were
                // filtered by.
                val (rooms, periods, searchText, floor) =
                    value as Quadruple<Collection<*>, Collection<*>, String, Floor2>
                // This branch releases searchSubscription, the singular holder, not the
                // searchSubscriptions holder used by the location, floor and attribute branches.
                presenter.searchSubscription.replace(null)
                val viewState = presenter.viewState
                val state = viewState as? SearchResultViewState
                // If the screen is no longer showing search results, the filtered data is dropped.
                // Nothing is rendered and viewState stays unchanged.
                if (state == null) return
                // isFiltering is true when the status text is non-empty or when the floor differs
                // from Defaults.minFloor. For example, empty text with the minimum floor gives
                // false.
                val updatedState = state.copy(
                    filteredRooms = rooms as Collection<Room>,
                    filteredAvailabilities = periods as Collection<RoomUnavailabilities>,
                    searchTerm = searchText,
                    isFiltering = searchText.isNotEmpty() || floor != Defaults.minFloor
                )
                // The view renders the new state before it is stored, so during
                // renderSearchResults presenter.viewState still returns the previous state.
                presenter.renderSearchResults(updatedState)
                presenter.viewState = updatedState
            }
            12 -> handleError(value as Throwable)
            16 -> handleError(value as Throwable)
            10 -> handleError(value as Throwable)
            13 -> handleError(value as Throwable)
            1 -> handleError(value as Throwable)
            15 -> handleError(value as Throwable)
            6 -> handleSortedItems(value as SortedSet<*>)
            8 -> handleError(value as Throwable)
            18 -> handleError(value as Throwable)
            7 -> handleError(value as Throwable)
            9 -> handleSortedItems(value as SortedSet<*>)
            3 -> handleError(value as Throwable)
            4 -> {
                // The location list arrives as a List and is only read for its size and first
                // element.
                val locations = value as List<*>
                presenter.searchSubscriptions.replace(null)
                // With exactly one location it is selected automatically and its floors are
                // fetched. With zero or several, no location is chosen here and the search options
                // are shown again as they were.
                if (locations.size == 1) {
                    // This is safe because size is 1. The element must be a Location2, or the cast
                    // throws.
                    val location = locations.iterator().next() as Location2
                    presenter.selectedLocation = location
                    // The floors stream is flat-mapped through CountToObservableFunction with kind
                    // 0 and delivered on the main thread. Its result goes to a kind-2 callback and
                    // its error to a kind-3 callback, both built on the same presenter.
                    val subscription = presenter.userRepository.observeFloors(location.id)
                        .flatMap(CountToObservableFunction(presenter, location, 0))
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(
                            CreateBookingCallback(presenter, 2),
                            CreateBookingCallback(presenter, 3)
                        )
                    // The new subscription is stored in the holder just released, so the presenter
                    // keeps a handle on the pending floors request.
                    presenter.searchSubscriptions.replace(subscription)
                } else {
                    // A detached view is null here, in which case the progress hide is skipped but
                    // the search options call still runs.
                    val view = presenter.view as CreateBookingView?
                    if (view != null) {
                        (view as FragmentCreateBooking).showProgress("", false)
                    }
                    // Every argument is the presenter's current cached state, so this call reopens
                    // the options without changing any selection.
                    presenter.showSearchOptions(
                        presenter.minStart,
                        presenter.minEnd,
                        presenter.selectedCountry,
                        presenter.selectedLocation,
                        presenter.cachedRooms,
                        presenter.selectedAttributes,
                        presenter.currentStep,
                        presenter.cachedPeriods
                    )
                }
            }
            20 -> {
                // Only the cast is performed; nothing from the preferences is read. The branch
                // just releases observerSubscription.
                value as Preferences
                presenter.observerSubscription.replace(null)
            }
            14 -> handleItems(value as Collection<*>)
            else -> handleError(value as Throwable)
        }
    }

    /**
     * Kinds 2 and 11 update the presenter's caches and reopen the search options. Any other kind,
     * which from accept means kind 14, shows the attribute multi-select dialog.
     */
    fun handleItems(array: Collection<*>) {
        when (kind) {
            2 -> {
                presenter.searchSubscriptions.replace(null)
                // Kind 2 overwrites cachedRooms only when exactly one item arrives, while kind 11
                // does so for any non-empty list. For example, with three items kind 2 keeps the
                // old cachedRooms and kind 11 replaces it.
                if (array.size == 1) {
                    presenter.cachedRooms = array as Collection<Floor2>
                }
                // cachedPeriods is replaced unconditionally, so an empty result empties it.
                presenter.cachedPeriods = array as Collection<Floor2>
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    (view as FragmentCreateBooking).showProgress("", false)
                }
                // The last argument is the fresh collection itself, which is the same object just
                // stored in cachedPeriods.
                presenter.showSearchOptions(
                    presenter.minStart,
                    presenter.minEnd,
                    presenter.selectedCountry,
                    presenter.selectedLocation,
                    presenter.cachedRooms,
                    presenter.selectedAttributes,
                    presenter.currentStep,
                    array
                )
            }
            // Kind 11 mirrors kind 2, except that cachedRooms is updated for any non-empty result.
            11 -> {
                presenter.searchSubscriptions.replace(null)
                if (array.isNotEmpty()) {
                    presenter.cachedRooms = array as Collection<Floor2>
                }
                presenter.cachedPeriods = array as Collection<Floor2>
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    (view as FragmentCreateBooking).showProgress("", false)
                }
                presenter.showSearchOptions(
                    presenter.minStart,
                    presenter.minEnd,
                    presenter.selectedCountry,
                    presenter.selectedLocation,
                    presenter.cachedRooms,
                    presenter.selectedAttributes,
                    presenter.currentStep,
                    array
                )
            }
            else -> {
                // The subscription is released and progress hidden even when no dialog follows.
                presenter.searchSubscriptions.replace(null)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    val booking = view as FragmentCreateBooking
                    booking.showProgress("", false)
                    // An empty attribute list ends here with no dialog and no message, and the
                    // progress indicator is already hidden.
                    if (array.isNotEmpty()) {
                        // A null selectedAttributes is treated as nothing selected, so the dialog
                        // opens with no items checked.
                        val attributes = presenter.selectedAttributes ?: emptyList()
                        val finalFragmentManager = booking.childFragmentManager
                        // The tag check keeps a second attributes dialog from stacking on one that
                        // is already showing.
                        if (finalFragmentManager.findFragmentByTag("attributes") == null) {
                            // The current selections are keyed by id, so marking each displayed
                            // attribute is a map lookup rather than a list search.
                            val allSelection = attributes.associateBy { it.id }
                            // The dialog's names and selection indices follow this sorted order,
                            // not the order in which the repository delivered the attributes.
                            val sortedAttributes = CommonUtils.sortedWithComparator(
                                6,
                                array as Collection<SearchableAttribute>
                            ) as List<SearchableAttribute>
                            val displayNames = ArrayList<CharSequence>(sortedAttributes.size)
                            val selection = ArrayList<Int>()
                            // Selection holds positions in the sorted list. For example, sorted
                            // attributes with ids 1, 2 and 3, with only id 3 selected, give
                            // displayNames of length 3 and a selection of [2].
                            for ((index, attr) in sortedAttributes.withIndex()) {
                                displayNames.add(attr.displayName)
                                if (allSelection.containsKey(attr.id)) {
                                    selection.add(index)
                                }
                            }
                            val bundle = Bundle()
                            // The caller bundle carries the same ordered list as arg_items, so
                            // position i in the dialog's items and selection corresponds to entry
                            // i of model_array.
                            bundle.putParcelableArrayList("model_array", ArrayList(sortedAttributes))
                            val dialogueTitle = booking.getString(R.string.select_attributes)
                            val booleanArray2 = selection.toTypedArray()
                            val okButtonText = booking.getString(android.R.string.ok)
                            val arguments = Bundle()
                            arguments.putCharSequence("arg_title", dialogueTitle)
                            arguments.putCharSequenceArrayList("arg_items", displayNames)
                            arguments.putCharSequence("arg_button_text", okButtonText)
                            // The selected positions are passed as a boxed Integer array through
                            // putSerializable.
                            arguments.putSerializable("arg_items_selection", booleanArray2)
                            arguments.putParcelable("arg_caller_bundle", bundle)
                            val dialog3 = FragmentMultiSelectDialogue()
                            dialog3.arguments = arguments
                            // Showing the dialog under the "attributes" tag is what makes the
                            // check above find it on a later call.
                            dialog3.show(booking.childFragmentManager, "attributes")
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 6 shows a floors multi-select dialog, kind 0 shows a countries list dialog, and any
     * other kind, which from accept means kind 9, shows a locations list dialog. An empty set
     * shows a failure toast instead.
     */
    fun handleSortedItems(sorted: SortedSet<*>) {
        when (kind) {
            6 -> {
                presenter.searchSubscriptions.replace(null)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    val booking = view as FragmentCreateBooking
                    booking.showProgress("", false)
                    // cachedPeriods is set before the emptiness check, so an empty floor result
                    // also empties the cached floors.
                    presenter.cachedPeriods = sorted as Collection<Floor2>
                    if (sorted.isEmpty()) {
                        val message = presenter.context.getString(R.string.list_floor_fail)
                        booking.showToast(message)
                    } else {
                        // cachedRooms holds the floors to pre-check in the dialog. A null value
                        // means none are checked.
                        val period = presenter.cachedRooms ?: emptyList()
                        // Without an activity or context the method returns silently. Progress is
                        // already hidden and no dialog appears.
                        val context: Context = booking.activity ?: booking.context ?: return
                        // The "floors" tag prevents opening a second floors dialog while one is
                        // already showing.
                        if (booking.childFragmentManager.findFragmentByTag("floors") == null) {
                            val map = period.associateBy { it.id }
                            // The floors are copied into an ArrayList in the sorted set's order,
                            // and this same list backs both the labels and the caller bundle.
                            val list = ArrayList<Floor2>()
                            list.addAll(sorted as Collection<Floor2>)
                            val bundle2 = Bundle()
                            bundle2.putParcelableArrayList("floors_list", list)
                            val collection = ArrayList<CharSequence>()
                            collection.add(booking.getString(R.string.search_all_floors))
                            val comparator = ArrayList<Int>()
                            // Index 0 is the "all floors" entry, so floor selections are shifted by one
                            for ((index, floor) in list.withIndex()) {
                                collection.add(BindingAdapters.getFullLabel(floor, context))
                                if (map.containsKey(floor.id)) {
                                    // For example, with floors F1, F2 and F3 and only F2 cached,
                                    // the labels are [all floors, F1, F2, F3] and the selection is
                                    // [2].
                                    comparator.add(index + 1)
                                }
                            }
                            val dialogueTitle = booking.getString(R.string.select_results_floor)
                            // The shifted positions become a boxed Integer array that is handed to
                            // the dialog factory.
                            val selections = comparator.toTypedArray()
                            val okButtonText = booking.getString(android.R.string.ok)
                            FragmentMultiSelectDialogue
                                .newMultiSelectDialogue(dialogueTitle, collection, selections, okButtonText, bundle2)
                                .show(booking.childFragmentManager, "floors")
                        }
                    }
                }
            }
            0 -> {
                presenter.searchSubscriptions.replace(null)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    val booking = view as FragmentCreateBooking
                    booking.showProgress("", false)
                    // An empty country set shows the list_countries_fail toast and no dialog.
                    if (sorted.isEmpty()) {
                        val message = presenter.context.getString(R.string.list_countries_fail)
                        booking.showToast(message)
                    } else {
                        if (sorted.isNotEmpty()) {
                            // The labels are produced in the set's sorted order, matching the
                            // order of country_list in the bundle, so a picked position maps to
                            // the same country.
                            val attribute = ArrayList(sorted.asSequence().map(ItemMapper(2)).toList())
                            val bundle2 = Bundle()
                            bundle2.putParcelableArrayList(
                                "country_list",
                                sorted as? ArrayList<Parcelable> ?: ArrayList(sorted as Collection<Parcelable>)
                            )
                            val infoMessage = booking.getString(R.string.select_country)
                            FragmentListDialogue.createListDialogue(infoMessage, attribute, bundle2)
                                .show(booking.childFragmentManager, "countries")
                        }
                    }
                }
            }
            else -> {
                presenter.searchSubscriptions.replace(null)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    val booking = view as FragmentCreateBooking
                    booking.showProgress("", false)
                    // An empty location set shows the list_location_fail toast and no dialog.
                    if (sorted.isEmpty()) {
                        val message = presenter.context.getString(R.string.list_location_fail)
                        booking.showToast(message)
                    } else {
                        // As with countries, the labels and location_list share the sorted set's
                        // order.
                        val attributes = ArrayList(sorted.asSequence().map(ItemMapper(1)).toList())
                        val bundle = Bundle()
                        bundle.putParcelableArrayList(
                            "location_list",
                            sorted as? ArrayList<Parcelable> ?: ArrayList(sorted as Collection<Parcelable>)
                        )
                        val dialogueTitle = booking.getString(R.string.select_location)
                        // The locations dialog is shown under the "locations" tag. Unlike the
                        // floors and attributes branches, no tag check guards against a second
                        // one.
                        FragmentListDialogue.createListDialogue(dialogueTitle, attributes, bundle)
                            .show(booking.childFragmentManager, "locations")
                    }
                }
            }
        }
    }

    /**
     * Each kind releases its own subscription holder. Some kinds only log, some show a message on
     * the attached view, some reopen the search options from cached state, and kinds 16 and 13 map
     * the exception class to a user message.
     */
    fun handleError(error: Throwable) {
        when (kind) {
            // Kind 18 only releases searchSubscription and logs; it does not touch the progress
            // indicator or the view.
            18 -> {
                presenter.searchSubscription.replace(null)
                logError("AndroidCreateBookingPresenter", "Failed to filter searched room results", error)
            }
            // Kind 19 releases dialogSubscription and logs, with no visible effect for the user.
            19 -> {
                presenter.dialogSubscription.replace(null)
                logError("AndroidCreateBookingPresenter", "Failed to store sorting option", error)
            }
            // Kind 16 releases bookingSubscription and hides progress, then picks a message by
            // exception class, checked in the order written.
            16 -> {
                presenter.bookingSubscription.replace(null)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    (view as FragmentCreateBooking).showProgress("", false)
                }
                val context = presenter.context
                // Network and timeout errors show a message without logging. Server,
                // invalid-response and unmatched errors are logged and then shown. Session-expired
                // and outdated-server errors use a toast plus hideLoader instead of showError.
                when (error) {
                    is NoNetworkException -> {
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.no_network)
                            (it as FragmentCreateBooking).showError(msg)
                        }
                    }
                    is ServerErrorException -> {
                        logError("AndroidCreateBookingPresenter", "Server failed to get room info", error)
                        (presenter.view as CreateBookingView?)?.let {
                            // The server's exception message is formatted into the
                            // server_error_message string.
                            val msg = context.getString(R.string.server_error_message, error.message)
                            (it as FragmentCreateBooking).showError(msg)
                        }
                    }
                    is InvalidServerResponseException -> {
                        logError("AndroidCreateBookingPresenter", "Server failed to get room info", error)
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.invalid_server_response)
                            (it as FragmentCreateBooking).showError(msg)
                        }
                    }
                    is SocketTimeoutException -> {
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.server_time_out)
                            (it as FragmentCreateBooking).showError(msg)
                        }
                    }
                    is SessionExpiredException -> {
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.session_expired)
                            val booking = it as FragmentCreateBooking
                            booking.showToast(msg)
                            booking.hideLoader()
                        }
                    }
                    is ServerVersionOutdatedException -> {
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.wrong_server_version)
                            val booking = it as FragmentCreateBooking
                            booking.showToast(msg)
                            booking.hideLoader()
                        }
                    }
                    else -> {
                        logError("AndroidCreateBookingPresenter", "Failed to get room info.", error)
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.server_error_other)
                            (it as FragmentCreateBooking).showError(msg)
                        }
                    }
                }
            }
            // Kind 13 follows the same exception mapping as kind 16, but it releases
            // filterSubscription, adds a room-not-available message, and falls back to
            // server_error_99 rather than server_error_other.
            13 -> {
                presenter.filterSubscription.replace(null)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    (view as FragmentCreateBooking).showProgress("", false)
                }
                val context = presenter.context
                when (error) {
                    is NoNetworkException -> {
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.no_network)
                            (it as FragmentCreateBooking).showError(msg)
                        }
                    }
                    is RoomNotAvailableException -> {
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.room_not_available)
                            (it as FragmentCreateBooking).showError(msg)
                        }
                    }
                    is ServerErrorException -> {
                        logError("AndroidCreateBookingPresenter", "Server failed to book a room", error)
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.server_error_message, error.message)
                            (it as FragmentCreateBooking).showError(msg)
                        }
                    }
                    is InvalidServerResponseException -> {
                        logError("AndroidCreateBookingPresenter", "Server failed to book a room", error)
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.invalid_server_response)
                            (it as FragmentCreateBooking).showError(msg)
                        }
                    }
                    is SocketTimeoutException -> {
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.server_time_out)
                            (it as FragmentCreateBooking).showError(msg)
                        }
                    }
                    is SessionExpiredException -> {
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.session_expired)
                            val booking = it as FragmentCreateBooking
                            booking.showToast(msg)
                            booking.hideLoader()
                        }
                    }
                    is ServerVersionOutdatedException -> {
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.wrong_server_version)
                            val booking = it as FragmentCreateBooking
                            booking.showToast(msg)
                            booking.hideLoader()
                        }
                    }
                    else -> {
                        logError("AndroidCreateBookingPresenter", "Failed to book a room.", error)
                        (presenter.view as CreateBookingView?)?.let {
                            val msg = context.getString(R.string.server_error_99)
                            (it as FragmentCreateBooking).showError(msg)
                        }
                    }
                }
            }
            // Kind 3 is the error path of the floors request that accept starts for a single
            // location. It logs and then reopens the search options with cached state unchanged.
            3 -> {
                presenter.searchSubscriptions.replace(null)
                logError("AndroidCreateBookingPresenter", "Failed to get location information.", error)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    (view as FragmentCreateBooking).showProgress("", false)
                }
                presenter.showSearchOptions(
                    presenter.minStart,
                    presenter.minEnd,
                    presenter.selectedCountry,
                    presenter.selectedLocation,
                    presenter.cachedRooms,
                    presenter.selectedAttributes,
                    presenter.currentStep,
                    presenter.cachedPeriods
                )
            }
            // Kind 12 handles a floors read failure the same way: it logs, hides progress and
            // reopens the search options unchanged.
            12 -> {
                presenter.searchSubscriptions.replace(null)
                logError("AndroidCreateBookingPresenter", "Failed to read floors information", error)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    (view as FragmentCreateBooking).showProgress("", false)
                }
                presenter.showSearchOptions(
                    presenter.minStart,
                    presenter.minEnd,
                    presenter.selectedCountry,
                    presenter.selectedLocation,
                    presenter.cachedRooms,
                    presenter.selectedAttributes,
                    presenter.currentStep,
                    presenter.cachedPeriods
                )
            }
            // Kinds 10, 1 and 7 log the failure every time, but show an error message only while a
            // view is attached. They do not reopen the search options.
            10 -> {
                presenter.searchSubscriptions.replace(null)
                logError("AndroidCreateBookingPresenter", "Failed to read the list of locations", error)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    val booking = view as FragmentCreateBooking
                    booking.showProgress("", false)
                    val msg = presenter.context.getString(R.string.list_location_fail)
                    booking.showError(msg)
                }
            }
            // Kind 1 shows list_countries_fail, the same text the countries success branch uses
            // for an empty set.
            1 -> {
                presenter.searchSubscriptions.replace(null)
                logError("AndroidCreateBookingPresenter", "Failed to read the list of countries", error)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    val booking = view as FragmentCreateBooking
                    booking.showProgress("", false)
                    val msg = presenter.context.getString(R.string.list_countries_fail)
                    booking.showError(msg)
                }
            }
            // Kind 7 shows list_floor_fail, the same text the floors success branch uses for an
            // empty set.
            7 -> {
                presenter.searchSubscriptions.replace(null)
                logError("AndroidCreateBookingPresenter", "Failed to read the list of floors", error)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    val booking = view as FragmentCreateBooking
                    booking.showProgress("", false)
                    val msg = presenter.context.getString(R.string.list_floor_fail)
                    booking.showError(msg)
                }
            }
            // Kind 5 logs and reopens the search options unchanged, like kinds 3 and 12.
            5 -> {
                presenter.searchSubscriptions.replace(null)
                logError("AndroidCreateBookingPresenter", "Failed to the the list of locations.", error)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    (view as FragmentCreateBooking).showProgress("", false)
                }
                presenter.showSearchOptions(
                    presenter.minStart,
                    presenter.minEnd,
                    presenter.selectedCountry,
                    presenter.selectedLocation,
                    presenter.cachedRooms,
                    presenter.selectedAttributes,
                    presenter.currentStep,
                    presenter.cachedPeriods
                )
            }
            // Kind 8 releases searchSubscription like kind 18, but it also hides progress before
            // logging.
            8 -> {
                presenter.searchSubscription.replace(null)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    (view as FragmentCreateBooking).showProgress("", false)
                }
                logError("AndroidCreateBookingPresenter", "Failed to filter searched room results", error)
            }
            // Kind 15 neither logs nor shows a message. It only releases searchSubscriptions and
            // hides progress.
            15 -> {
                presenter.searchSubscriptions.replace(null)
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    (view as FragmentCreateBooking).showProgress("", false)
                }
            }
            else -> {
                // This branch is reached from accept only for kinds it does not list. It releases
                // observerSubscription, the same holder that kind 20's success branch releases.
                presenter.observerSubscription.replace(null)
                logError("AndroidCreateBookingPresenter", "Failed to store sorting option", error)
            }
        }
    }
}
