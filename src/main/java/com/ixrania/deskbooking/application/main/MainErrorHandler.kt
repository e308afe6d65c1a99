/*
 * Reacts to the outcomes of the presenter's team-day and check-in requests, choosing behavior by
 * handlerId. Id 0 handles team-day errors, id 2 a check-in success, and id 1 and any other id
 * handle check-in errors along two slightly different paths. Error paths clear the matching
 * progress value, hide the activity's progress and then fail the completion subject. When no view
 * is attached, the UI steps and the completion signal are both skipped.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ProfileMismatchException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.ServerVersionOutdatedException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.CompletableSubject
import analytics.Logger
import messages.Messages
import model.CheckInResult

/**
 * Handles the results and errors of the presenter's team-day and check-in requests.
 */
class MainErrorHandler(
    val presenter: AndroidMainPresenter,
    val completion: CompletableSubject,
    val handlerId: Int,
) : Consumer<Any> {
    /**
     * Each cast throws ClassCastException if the value doesn't match the handler's role, for
     * example a Throwable given to handler 2.
     */
    override fun accept(result: Any) {
        when (handlerId) {
            0 -> handleError(result as Throwable)
            1 -> handleError(result as Throwable)
            2 -> {
                result as CheckInResult
                val view = presenter.view
                // Without an attached view, the success message isn't shown and completion never
                // completes.
                if (view != null) {
                    (view as MainActivity).hideProgress()
                    val text = presenter.context.getString(2131951796)
                    Messages.show(view, text)
                    completion.onComplete()
                }
            }
            else -> handleError(result as Throwable)
        }
    }

    fun handleError(error: Throwable) {
        when (handlerId) {
            0 -> {
                presenter.norteVexProgress.update(null)
                (presenter.view as MainActivity?)?.let { activity ->
                    activity.hideProgress()
                    // Only session, profile and outdated-version errors get special handling here;
                    // any other error just hides progress before being forwarded.
                    when (error) {
                        is SessionExpiredException -> activity.forceLogout("onChooseNorteVexWorkspace MainActivity")
                        is ProfileMismatchException -> activity.handleProfileMismatch("onChooseNorteVexWorkspace MainActivity")
                        is ServerVersionOutdatedException -> activity.forceLogout("onChooseNorteVexWorkspace MainActivity")
                    }
                    // The error is forwarded after the UI has reacted, so subscribers of
                    // completion see the failure last.
                    completion.onError(error)
                }
            }
            1 -> {
                presenter.checkInProgress.update(null)
                (presenter.view as MainActivity?)?.let { activity ->
                    activity.hideProgress()
                    // No-network errors are neither logged nor cause logout, while server errors
                    // and other failures are logged under different messages.
                    when (error) {
                        is NoNetworkException -> {}
                        is SessionExpiredException -> activity.forceLogout("onQrCheckInBooking MainActivity")
                        is ProfileMismatchException -> activity.handleProfileMismatch("onQrCheckInBooking MainActivity")
                        is ServerErrorException -> Logger.error("AndroidMainPresenter", "Booking check in failed. Invalid server reply.", error)
                        else -> Logger.error("AndroidMainPresenter", "Failed to check in booking", error)
                    }
                    completion.onError(error)
                }
            }
            else -> {
                error.localizedMessage
                // Unlike handler 1, this path logs nothing and treats an outdated server version
                // as a forced logout.
                presenter.checkInProgress.update(null)
                (presenter.view as MainActivity?)?.let { activity ->
                    activity.hideProgress()
                    when (error) {
                        is SessionExpiredException -> activity.forceLogout("onQrCheckInBooking MainActivity")
                        is ProfileMismatchException -> activity.handleProfileMismatch("onQrCheckInBooking MainActivity")
                        is ServerVersionOutdatedException -> activity.forceLogout("onQrCheckInBooking MainActivity")
                    }
                    completion.onError(error)
                }
            }
        }
    }
}
