package com.ixrania.deskbooking.application.main

import com.ixrania.deskbooking.R
import io.reactivex.rxjava3.functions.Action
import app.ui.state.ScreenEvent as BookingsView
import app.ui.state.ScreenMarker
import java.util.Stack

// Each kind clears a pending subscription and drops its view state if it is on top of the stack
class BookingsAction(
    val presenter: BookingsPresenter,
    val kind: Int
) : Action {

    override fun run() {
        // Kinds 0 to 4 reset the booking disposables, while kind 5 and every other value reset the
        // room disposables.
        when (kind) {
            0 -> {
                presenter.bookingDisposables.set(null)
                val stack: Stack<ScreenMarker> = presenter.viewStateStack
                // The isEmpty check guards peek, which throws on an empty Stack. Only the top
                // entry is removed, so a matching state deeper in the stack stays.
                if (!stack.isEmpty() && stack.peek() is DeletingBookingViewState) {
                    stack.pop() as DeletingBookingViewState
                }
                // The error snackbar appears only while a view is attached, and the view must be a
                // FragmentBookings or the cast throws.
                val view: BookingsView? = presenter.view as BookingsView?
                if (view != null) {
                    val errorMessage: String = presenter.context.getString(R.string.error_message_general)
                    (view as FragmentBookings).showErrorSnackbar(errorMessage)
                }
            }

            1 -> {
                presenter.bookingDisposables.set(null)
                val stack: Stack<ScreenMarker> = presenter.viewStateStack
                if (!stack.isEmpty() && stack.peek() is DeskRoomViewState) {
                    stack.pop() as DeskRoomViewState
                    // The scanner closed and the tab showed again while this state was on top: marked anew, the tab
                    // puts its own title and back arrow on the toolbar in place of the scanner's.
                    (presenter.view as FragmentBookings?)?.takeIf { it.userVisibleHint }?.run { userVisibleHint = false; userVisibleHint = true }
                }
            }

            2 -> {
                presenter.bookingDisposables.set(null)
                val stack: Stack<ScreenMarker> = presenter.viewStateStack
                if (!stack.isEmpty() && stack.peek() is ReleaseBookingViewState) {
                    stack.pop() as ReleaseBookingViewState
                }
                val view: BookingsView? = presenter.view as BookingsView?
                if (view != null) {
                    val errorMessage: String = presenter.context.getString(
                        R.string.bookings_error_message_failed_to_cancel_booking
                    )
                    (view as FragmentBookings).showErrorSnackbar(errorMessage)
                }
            }

            3 -> {
                presenter.bookingDisposables.set(null)
                val stack: Stack<ScreenMarker> = presenter.viewStateStack
                if (!stack.isEmpty() && stack.peek() is NorteVexDeclinedViewState) {
                    stack.pop() as NorteVexDeclinedViewState
                }
            }

            4 -> {
                presenter.bookingDisposables.set(null)
                val stack: Stack<ScreenMarker> = presenter.viewStateStack
                if (!stack.isEmpty() && stack.peek() is NorteVexAcceptViewState) {
                    stack.pop() as NorteVexAcceptViewState
                }
            }

            5 -> {
                presenter.roomDisposables.set(null)
                val stack: Stack<ScreenMarker> = presenter.viewStateStack
                var lastState: ViewOnlyViewState2? = null

                if (!stack.isEmpty() && stack.peek() is ViewOnlyViewState2) {
                    lastState = stack.pop() as ViewOnlyViewState2
                }

                // The screen is re-rendered only when this kind's state was actually removed, so
                // it returns to the state below it.
                if (lastState != null) {
                    // This assumes a state lies beneath the popped one, since peek on an empty
                    // Stack throws EmptyStackException.
                    val nextState: ScreenMarker = presenter.viewStateStack.peek()
                    presenter.renderState(nextState)
                    // The floor plan closed and the tab showed again while this state was on top: marked anew, as in kind 1.
                    (presenter.view as FragmentBookings?)?.takeIf { it.userVisibleHint }?.run { userVisibleHint = false; userVisibleHint = true }
                }
            }

            7 -> {
                // The QR check-in of the booking on top is done.
                presenter.bookingDisposables.set(null)
                val stack: Stack<ScreenMarker> = presenter.viewStateStack
                if (!stack.isEmpty() && stack.peek() is CheckInBookingViewState) {
                    stack.pop() as CheckInBookingViewState
                }
            }

            8 -> {
                // The pull-to-refresh is done: its placeholder leaves the stack and the spinner stops.
                presenter.guardDisposables.set(null)
                val stack: Stack<ScreenMarker> = presenter.viewStateStack
                if (!stack.isEmpty() && stack.peek() is EmptyEvent) {
                    stack.pop() as EmptyEvent
                }
                (presenter.view as FragmentBookings?)?.stopRefreshing()
            }

            else -> {
                // This branch is reached for any kind other than 0 to 5, 7 and 8, including negatives.
                presenter.roomDisposables.set(null)
                val stack: Stack<ScreenMarker> = presenter.viewStateStack
                var lastState: NorteVexDetailViewState? = null

                if (!stack.isEmpty() && stack.peek() is NorteVexDetailViewState) {
                    lastState = stack.pop() as NorteVexDetailViewState
                }

                if (lastState != null) {
                    val nextState: ScreenMarker = presenter.viewStateStack.peek()
                    presenter.renderState(nextState)
                }
            }
        }
    }
}
