/*
 * Receives the outcome of a room search and turns it into a SearchResultViewState for the
 * create-booking screen. Both kinds first call availabilitySubscription.replace(null). They then
 * build a state from presenter fields and render it when the view is a FragmentCreateBooking.
 * Finally they store the state on the presenter whether or not a view exists. The failure kind
 * renders an empty result, then maps the throwable to an error message or a toast.
 */
package app.search

import analytics.logError
import app.model.Location2
import app.model.Room
import app.model.RoomUnavailabilities
import com.ixrania.condeco.R
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.domain.DateFallOutsideOfBusinessHourException
import com.ixrania.condeco.domain.InvalidServerResponseException
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.ServerVersionOutdatedException
import com.ixrania.condeco.domain.SessionExpiredException
import java.net.SocketTimeoutException
import java.util.Date

/**
 * Kind 0 handles a successful room search, any other kind handles a failed one.
 */
class RoomSearchConsumer(
    val presenter: CreateBookingPresenter,
    val criteria: Location2,
    val startDate: Date,
    val endDate: Date,
    val kind: Int
) :
    io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // value must be SearchViewOptions for kind 0 and a Throwable for any other kind,
                // or the cast throws.
                val options = value as SearchViewOptions
                val availabilities = options.availabilities
                presenter.availabilitySubscription.replace(null)

                // A null cache becomes an empty list, so the state never gets null here.
                val previouslyCachedRooms = presenter.cachedRooms ?: emptyList()
                val pageIndex = presenter.currentStep
                // Both branches always pass empty collections for the previously available rooms
                // and spaces.
                val previouslyAvailableRooms: Collection<Room> = emptyList()
                val previouslyCachedSpacesManager: Collection<RoomUnavailabilities> = emptyList()

                // Arguments are positional, with rooms, availabilities, room-info support, sort
                // order and both totals taken from options.
                val viewState = SearchResultViewState(
                    options.rooms,
                    availabilities,
                    criteria,
                    presenter.attributes,
                    previouslyCachedRooms,
                    startDate,
                    endDate,
                    pageIndex,
                    options.supportsRoomInfo,
                    previouslyAvailableRooms,
                    previouslyCachedSpacesManager,
                    presenter.wsType,
                    options.sortBy,
                    options.totalAvailabilityCount,
                    options.totalRoomCount
                )

                (presenter.view as FragmentCreateBooking?)?.run {
                    // Both branches call this with an empty message and false before rendering
                    // results.
                    showProgress("", false)
                    presenter.renderSearchResults(viewState)
                    // Only rooms is checked, so empty rooms with non-empty availabilities still
                    // shows the toast.
                    if (options.rooms.isEmpty()) {
                        showToast(presenter.context.getString(R.string.no_search_results))
                    }

                }

                // Assigned after rendering and even when the view is null, so the presenter keeps
                // the latest state either way.
                presenter.viewState = viewState
            }
            else -> {
                val throwable = value as Throwable
                presenter.availabilitySubscription.replace(null)

                val availabilities: Collection<RoomUnavailabilities> = emptyList()
                val rooms = emptyList<Room>()

                val previouslyCachedRooms = presenter.cachedRooms ?: emptyList()
                val pageIndex = presenter.currentStep
                val previouslyAvailableRooms: Collection<Room> = emptyList()
                val previouslyCachedSpacesManager: Collection<RoomUnavailabilities> = emptyList()
                // No result exists to take a sort order from, so the failure state uses
                // CapacityAscending.
                val sortBy = Model.SortBy.CapacityAscending

                // The failure state has no rooms, supportsRoomInfo false and both totals 0.
                val viewState = SearchResultViewState(
                    rooms,
                    availabilities,
                    criteria,
                    presenter.attributes,
                    previouslyCachedRooms,
                    startDate,
                    endDate,
                    pageIndex,
                    false,
                    previouslyAvailableRooms,
                    previouslyCachedSpacesManager,
                    presenter.wsType,
                    sortBy,
                    0,
                    0
                )

                (presenter.view as FragmentCreateBooking?)?.run {
                    showProgress("", false)
                    presenter.renderSearchResults(viewState)

                    // Rereads presenter.context on each call.
                    fun context() = presenter.context

                    // null when the error was already shown as a toast
                    val errorMessage: String? = when (throwable) {
                        is NoNetworkException -> context().getString(R.string.network_connection_error)
                        is IllegalArgumentException -> {
                            // A cause of ServerErrorException with message "Bad floor" fills the
                            // placeholder with "Bad floor"; a blank message or any other cause
                            // gives the generic empty_search_params text.
                            if (throwable.cause != null && throwable.cause is ServerErrorException
                                && !throwable.cause!!.message.isNullOrBlank()
                            ) {
                                context().getString(
                                    R.string.empty_search_params_request_server_error,
                                    throwable.cause?.message
                                )
                            } else context().getString(R.string.empty_search_params)
                        }

                        is ServerErrorException -> {
                            val errorText = context().getString(
                                R.string.fetch_view_state_server_error, throwable.message
                            )
                            // Only server errors, invalid responses and unrecognized errors are
                            // logged, and the others just produce a message.
                            logError(
                                "AndroidCreateBookingPresenter",
                                "Server failed room search",
                                throwable
                            )
                            errorText
                        }

                        is InvalidServerResponseException -> {
                            logError(
                                "AndroidCreateBookingPresenter",
                                "Server failed room search",
                                throwable
                            )
                            context().getString(R.string.unexpected_server_response)
                        }
                        is DateFallOutsideOfBusinessHourException -> context().getString(R.string.date_fall_outside_of_business_hour_exception)

                        is SocketTimeoutException ->
                            context().getString(R.string.socket_timeout_error)

                        is SessionExpiredException -> {
                            // Session expiry and outdated server versions show a toast and call
                            // hideLoader instead of showError.
                            showToast(context().getString(R.string.session_expire_message))
                            hideLoader()
                            null
                        }
                        is ServerVersionOutdatedException -> {
                            showToast(context().getString(R.string.server_version_outdated_message))
                            hideLoader()
                            null
                        }
                        else -> {
                            logError(
                                "AndroidCreateBookingPresenter",
                                "Unknown room search error.",
                                throwable
                            )
                            context().getString(R.string.create_booking_other_error)
                        }
                    }
                    // A null message means the error has already been shown as a toast, so
                    // showError is skipped.
                    if (errorMessage != null) {
                        showError(errorMessage)
                    }
                }

                // Stored after rendering and even with no view, as in the success branch.
                presenter.viewState = viewState
            }
        }
    }
}
