/*
 * Reacts to dialogue results by dialogue id. Success and no-booking results tell the view that the
 * booking changed. A warning result puts the presenter back into edit mode and redraws the
 * booking. A cancellation confirmation starts the cancel request. Unknown ids are ignored.
 * Depending on the branch, the presenter from fragment.s.a() is cast to EditBookingPresenter or to
 * BookingEditPresenter.
 */
package app.ui.listeners

import android.os.Bundle
import schedulers.IoScheduler
import schedulers.MainScheduler
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import dialogue.callbacks.BookingDialogueListener
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** Handles dialogue results such as the warning and cancellation confirmations. */
class DialogResultHandler(val fragment: FragmentViewEditBooking) : BookingDialogueListener {

    override fun onDialogueResult(resultsBundle: Bundle?, dialogueId: String) {
        when (dialogueId) {
            "no_booking_fragment" -> {
                // The view may be detached, so the nullable cast and safe call skip the notice
                // instead of failing.
                val presenter = fragment.s.a() as EditBookingPresenter
                (presenter.view as FragmentViewEditBooking?)?.notifyBookingChanged()
            }

            "warning_fragment" -> {
                val presenter = fragment.s.a() as BookingEditPresenter
                // Without parameters there is no booking to redraw, so edit mode is left
                // unchanged.
                val parameters = presenter.parameters ?: return
                presenter.isEditMode = true
                presenter.updateView(parameters.booking)
            }

            "booking_updated", "operation_success" -> {
                val presenter = fragment.s.a() as EditBookingPresenter
                (presenter.view as FragmentViewEditBooking?)?.notifyBookingChanged()
            }

            "confirm_cancellation" -> {
                val presenter = fragment.s.a() as BookingEditPresenter
                // A job still held by saveSubscription blocks a second cancellation request.
                if (presenter.saveSubscription.isRunning) return
                // With no booking there is nothing to cancel, so no progress message is shown.
                val booking = presenter.parameters?.booking ?: return
                // A bookingStatus of 0 picks one progress message, and any other status picks the
                // other one.
                val message = if (booking.bookingStatus == 0) {
                    presenter.appContext.getString(2131952471)
                } else {
                    presenter.appContext.getString(2131952470)
                }
                (presenter.view as FragmentViewEditBooking?)?.showProgress(message, true)
                // The work runs on IoScheduler and results come back on the main thread.
                // BookingSaveConsumer page 0 takes success and page 1 takes errors. Adding the
                // job keeps the busy check above true.
                presenter.saveSubscription.set(
                    presenter.cachedBookingStream
                        .flatMap(TaggedFunctionAdapter(booking, 0) as Function<Any, ObservableSource<Any>>)
                        .subscribeOn(IoScheduler.scheduler)
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(
                            BookingSaveConsumer(presenter, booking, 0),
                            BookingSaveConsumer(presenter, booking, 1),
                        ),
                )
            }

            else -> Unit
        }
    }
}
