/*
 * Handles the failures of the start-booking and environment-setup chains on the booking edit
 * screen, with `caseId` choosing the branch. `accept` passes every value to `onError` as a
 * `Throwable`. Each branch first clears its own presenter subscription holder, then reports to the
 * view given at construction. Unlike `presenter.view`, that view is never checked for null.
 */
package app.ui.listeners

import analytics.logError
import app.ui.listeners.EditBookingView
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.condeco.domain.PermissionDeniedException
import com.ixrania.condeco.domain.ServerVersionOutdatedException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.functions.Consumer

/**
 * The view is captured when the callback is created, not read from the presenter when it runs.
 */
class BookingStartCallback(
    presenter: BookingEditPresenter,
    view: EditBookingView,
    caseId: Int
) : Consumer<Any> {
    val caseId = caseId
    val presenter = presenter
    val view = view

    fun onError(e: Throwable) {
        val view = this.view
        val presenter = this.presenter
        when (caseId) {
            // In the start-booking branch, session expiry and an outdated server version get a
            // toast and `touchSession` instead of an error message.
            0 -> {
                presenter.saveSubscription.set(null)
                val inst = view as FragmentViewEditBooking
                inst.showProgress("", false)
                val context = presenter.appContext
                if (e !is SessionExpiredException && e !is ServerVersionOutdatedException) {
                    // A denied permission is only logged. Apart from hiding progress, the user
                    // sees nothing for it.
                    if (e is PermissionDeniedException) {
                        logError(
                            "AndroidVEBookingPresenter",
                            "PermissionDeniedException",
                            e
                        )
                    } else {
                        // A null mapping result means the error is unmapped, so it is logged and a
                        // fixed start-booking fallback string is shown.
                        val errorMessage = BookingEditPresenter.mapErrorToMessage(presenter, e)
                        if (errorMessage != null) {
                            inst.showError(errorMessage)
                        } else {
                            logError(
                                "AndroidVEBookingPresenter",
                                "Unknown start booking error.",
                                e
                            )
                            inst.showError(context.getString(2131951958))
                        }
                    }
                } else {
                    val message = if (e is SessionExpiredException) {
                        context.getString(2131952007)
                    } else {
                        context.getString(2131952006)
                    }
                    inst.showToast(message)
                    inst.touchSession()
                }
            }

            else -> {
                // Any other id is treated as a failed environment setup. It clears the refresh
                // holder, logs, and always shows the same error string.
                presenter.refreshSubscription.set(null)
                logError(
                    "AndroidVEBookingPresenter",
                    "Failed to initialize environment",
                    e
                )
                val message = presenter.appContext.getString(2131951931)
                (view as FragmentViewEditBooking).showError(message)
            }
        }
    }

    @Throws(Throwable::class)
    override fun accept(value: Any) {
        // Both branches do the same thing here, and the real split happens inside `onError` on the
        // same `caseId`.
        when (caseId) {
            0 -> onError(value as Throwable)
            else -> onError(value as Throwable)
        }
    }
}
