/*
 * Handles the outcome of a save. Page 0 receives the success value, syncs the booking and shows a
 * success message. Any other page receives the error and turns it into a toast or an error
 * message. Both paths clear the save subscription and hide progress, and the view work runs only
 * while the presenter still has a view.
 */
package app.ui.listeners

import analytics.logError
import app.model.RoomBooking
import app.util.syncBookings
import com.ixrania.condeco.R
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.condeco.domain.ServerVersionOutdatedException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.functions.Consumer

class BookingSaveConsumer(val presenter: BookingEditPresenter, val booking: RoomBooking, val page: Int) : Consumer<Any> {

    override fun accept(o: Any) {
        val throwable: Throwable
        val s: String
        when (page) {
            0 -> {
                o as Boolean
                presenter.saveSubscription.set(null)
                // The booking passed to the constructor is what gets synced, not the emitted
                // Boolean.
                syncBookings(presenter.appContext, listOf(booking), "AndroidVEBookingPresenter")
                val view = presenter.view as FragmentViewEditBooking?
                if (view != null) {
                    view.showProgress("", false)
                    // A status of 0 is reported as a newly made meeting, and any other status as
                    // an update.
                    s = if (booking.bookingStatus == 0) {
                        presenter.appContext.getString(R.string.me_meeting_makeSuccessful)
                    } else presenter.appContext.getString(R.string.me_meeting_update)
                    view.showSuccess(s)
                }
            }
            else -> {
                throwable = o as Throwable
                presenter.saveSubscription.set(null)
                val view = presenter.view as FragmentViewEditBooking?
                if (view != null) {
                    view.showProgress("", false)
                    // Session and version errors show a toast and call touchSession instead of
                    // showing an error message.
                    if (throwable is SessionExpiredException || throwable is ServerVersionOutdatedException) {
                        val message = if (throwable is SessionExpiredException) {
                            presenter.appContext.getString(R.string.sub_session_expired)
                        } else {
                            presenter.appContext.getString(R.string.str_new_app_version_available)
                        }
                        view.showToast(message)
                        view.touchSession()
                    } else {
                        // A null from the presenter's mapping means there is no known message;
                        // that case is logged and shows a generic text chosen by the same status
                        // rule as on success.
                        val errorMessage = BookingEditPresenter.mapErrorToMessage(presenter, throwable)
                        if (errorMessage != null) {
                            view.showError(errorMessage)
                        } else {
                            logError("AndroidVEBookingPresenter", "Unknown meeting cancellation error.", throwable)
                            s = if (booking.bookingStatus == 0) {
                                presenter.appContext.getString(R.string.error_unknown_make_meeting)
                            } else presenter.appContext.getString(R.string.error_unknown_update_meeting)
                            view.showError(s)
                        }
                    }
                }
            }
        }
    }
}
