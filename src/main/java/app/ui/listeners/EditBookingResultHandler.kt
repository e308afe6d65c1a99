/*
 * Handles the success and error outcomes of a room search made while editing a booking, as two
 * RxJava consumers sharing one presenter and one callback. Each handler first clears the
 * presenter's room subscription, then hides the loading indicator on the edit-booking view. On
 * success, the returned rooms are merged into the presenter's conflicts and the result is passed
 * to the callback. On error, the throwable is turned into a toast or an error message, except a
 * room-not-available error, which sends the presenter's current slots and selection to the
 * callback.
 */
package app.ui.listeners

import analytics.logError
import app.model.Room
import com.ixrania.condeco.R
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.condeco.domain.RoomNotAvailableException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.ServerVersionOutdatedException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.functions.Consumer

class EditBookingResultHandler(
    private val presenter: BookingEditPresenter,
    private val callback: (data: Triple<Collection<Room>, Int, Int>) -> Unit,
) : Consumer<Triple<Collection<Room>, Int, Int>> {
    override fun accept(t: Triple<Collection<Room>, Int, Int>) {
        presenter.roomSubscription.set(null)
        // distinctBy keeps the first room for each id, so existing conflicts win over new ones:
        // conflicts [A(id 1)] plus [A'(id 1), B(id 2)] gives [A, B].
        val deduplicatedRooms =
            (presenter.conflicts + t.first)
                .distinctBy { (it as Room).id }
        presenter.conflicts = deduplicatedRooms
        presenter.isLoading = false
        presenter.isLoaded = false

        (presenter.view as FragmentViewEditBooking?)?.apply {
            setLoadingVisible(false)
        }

        // The callback receives the original triple, not the deduplicated list.
        callback(t)
    }
}

class EditBookingErrorHandler(
    private val presenter: BookingEditPresenter,
    private val callback: (data: Triple<Collection<Room>, Int, Int>) -> Unit,
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // The fragment's own presenter property would shadow this one inside apply below.
        val presenter = presenter
        presenter.roomSubscription.set(null)
        (presenter.view as FragmentViewEditBooking?)?.apply {
            // Everything below runs only when the view is non-null, so with no view there is no
            // message and no callback.
            setLoadingVisible(false)
            val isRefreshError = when (t) {
                is SessionExpiredException -> true
                is ServerVersionOutdatedException -> true
                else -> false
            }
            if (isRefreshError) {
                showToast(
                    if (t is SessionExpiredException) {
                        presenter.appContext.getString(R.string.session_expired)
                    } else {
                        presenter.appContext.getString(R.string.server_version_outdated)
                    },
                )
                touchSession()
            } else {
                // A mapped message takes precedence, and the specific branches run only when it is
                // null.
                val message = BookingEditPresenter.mapErrorToMessage(presenter, t)
                if (message != null) {
                    showError(message)
                } else if (t is IllegalArgumentException) {
                    // The flag ensures the generic server error is shown when the cause is not a
                    // ServerErrorException or its message is blank.
                    var didResolveServerError = false
                    t.cause?.let { cause ->
                        if (cause is ServerErrorException) {
                            if (!cause.message.isNullOrBlank()) {
                                showError(presenter.appContext.getString(R.string.server_error_with_message, cause.message))
                                didResolveServerError = true
                            }
                        }
                    }
                    if (!didResolveServerError) {
                        showError(presenter.appContext.getString(R.string.server_error))
                    }
                } else if (t is RoomNotAvailableException) {
                    presenter.isLoading = false
                    presenter.isLoaded = true
                    // Re-sends the presenter's current slots and selected indices rather than new
                    // results.
                    callback(
                        Triple(
                            presenter.slots as Collection<Room>,
                            presenter.selectedStartIndex,
                            presenter.selectedEndIndex
                        )
                    )
                } else {
                    logError("AndroidVEBookingPresenter", "Unknown room search error.", t)
                    showError(presenter.appContext.getString(R.string.internal_error))
                }
            }
        }
    }
}
