/*
 * Turns errors from the scanner's RxJava requests into user feedback for
 * AndroidQrScannerPresenter. accept casts the value to Throwable and passes it to handleError,
 * which branches on kind. Kind 0 clears roomRequest and picks a message by exception type. Any
 * other kind clears bookingSubscriptions, drops a failed OnBookingCheckIn and shows the scanner
 * state as failed. The presenter's check-in subscription uses kind 1.
 */
package com.ixrania.deskbooking.application.qrscanner

import androidx.annotation.StringRes
import analytics.logError
import app.model.SampleData
import app.ui.state.EditActionType
import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.deskbooking.R
import io.reactivex.rxjava3.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException

class ScannerErrorConsumer (
    val presenter: AndroidQrScannerPresenter,
    val kind: Int): Consumer<Any> {

    /**
     * Both kinds go to handleError; a value that is not a Throwable fails the cast with a
     * ClassCastException.
     */
    override fun accept(throwable: Any) {
        when (kind) {
            0 -> handleError(throwable as Throwable)
            else -> handleError(throwable as Throwable)
        }
    }

    fun handleError(throwable: Throwable) {
        when (kind) {
            0 -> {
                // The room request holder is cleared before any reporting, even when no view is
                // attached.
                presenter.roomRequest.replace(null)
                val view = presenter.view as EditActionType?
                if (view != null) {
                    @StringRes var messageId: Int
                    // Cancellation, an expired session and a suspended account produce no message
                    // in this path.
                    if (throwable !is CancellationException && throwable !is SessionExpiredException && throwable !is AccountSuspendedException
                    ) {
                        val qrScanner = view as FragmentQrScanner
                        // Example: an UnknownHostException shows the no_internet text as a plain
                        // message and leaves the state stack untouched.
                        if (throwable is NoNetworkException || throwable is UnknownHostException || throwable is ConnectException) {
                            messageId = R.string.no_internet
                            qrScanner.showMessage(presenter.context.getString(messageId))
                        } else if (throwable is SocketTimeoutException || throwable is SSLHandshakeException) {
                            messageId = R.string.deskbooking_find_error_message
                            qrScanner.showMessage(presenter.context.getString(messageId))
                        } else if (throwable is ServerErrorException) {
                            // Server errors are logged and then shown as a generic error text.
                            messageId = R.string.error_occurred
                            logError(
                                "FragmentQrScanner",
                                "Invalid server reply.",
                                throwable
                            )
                            qrScanner.showMessage(presenter.context.getString(messageId))
                        } else {
                            // Any other error is logged, and its message fills the placeholder; a
                            // null message is formatted as the text "null".
                            messageId = R.string.unknown_error_description
                            logError(
                                "FragmentQrScanner",
                                "Unsupported error",
                                throwable
                            )
                            val message = presenter.context.getString(messageId, throwable.message)
                            // Goes through the fragment's presenter, not this consumer's. The
                            // newest scanner state is marked failed with closeView and isTryAgain
                            // cleared, so render shows the action button and stops the camera.
                            val scannerPresenter = qrScanner.presenter as AndroidQrScannerPresenter
                            val viewStates = scannerPresenter.viewStates
                            val found: Pair<Int, QrScannerViewState>? =
                                if (viewStates.isEmpty()) null
                                else {
                                    val index = viewStates.indexOfLast { it is QrScannerViewState }
                                    if (index >= 0) Pair(index, viewStates[index] as QrScannerViewState) else null
                                }
                            if (found != null) {
                                val (index, newViewState) = found
                                viewStates[index] = newViewState.copy(
                                    message = message,
                                    isFailed = true,
                                    closeView = false,
                                    isTryAgain = false
                                )
                                // Renders the stack top, which may not be the state just edited.
                                scannerPresenter.render(viewStates.peek())
                            }
                        }
                    }
                }
            }
            else -> {
                // The check-in path: the subscription holder is cleared first, then the state
                // stack is adjusted.
                presenter.bookingSubscriptions.replace(null)
                val viewStates = presenter.viewStates
                // Drop the failed check-in state before showing the error
                if (!viewStates.isEmpty() && viewStates.peek() is OnBookingCheckIn) {
                    viewStates.pop()
                }
                var scannerViewState: QrScannerViewState? = null
                // Only a QrScannerViewState that is on top after the pop is used; otherwise
                // nothing is rendered.
                if (!viewStates.isEmpty() && viewStates.peek() is QrScannerViewState) {
                    scannerViewState = viewStates.peek() as QrScannerViewState
                }
                if (scannerViewState != null) {
                    val description =
                        if (presenter.deskBooking != SampleData.emptyDeskBooking) presenter.deskBooking.deskName
                        else presenter.roomBooking.roomName
                    // The failed copy is rendered but not stored, so the stack keeps the earlier
                    // message and isFailed value for any later attachView.
                    val message = presenter.context.getString(2131952135, description)
                    presenter.render(scannerViewState.copy(message = message, isFailed = true))
                }
            }
        }
    }

}
