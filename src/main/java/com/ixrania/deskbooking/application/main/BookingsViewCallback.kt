package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Consumer
import app.ui.state.ScreenEvent

/**
 * The *BookingsViewCallback* consumes expected exception error from the presenter *BookingsPresenter*.
 *
 *
 * @property presenter View state management class for managing the different views in the screen.
 * @property errorConsumerView The view that is displayed for the screen.
 * @property consumerAction Indicates the different modes used for helping generate the error actions for display.
 */
class BookingsViewCallback(
    val presenter: BookingsPresenter,
    val errorConsumerView: ScreenEvent,
    val consumerAction: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // In case of an error the guards of the screen needs to be released.
        when (consumerAction) {
            // This mode deals with refreshing the screen for the fragment bookings
            0 -> {
                presenter.guardDisposables.set(null)
                // Only the placeholder pushed for the refresh is popped; any other top state
                // stays. errorConsumerView must be a FragmentBookings or the cast throws.
                with(presenter.viewStateStack) {
                    if (isNotEmpty() && peek() is EmptyEvent) pop() as EmptyEvent
                }
                (errorConsumerView as FragmentBookings).stopRefreshing()
            }
            // This mode deals with updating the screen for the fragment bookings
            else -> {
                // Same rule for the update: pop only an UpdateRecordViewState2 on top.
                with(presenter.viewStateStack) {
                    if (isNotEmpty() && peek() is UpdateRecordViewState2) pop() as UpdateRecordViewState2
                }
                (errorConsumerView as FragmentBookings).hideProgress()
                // Clearing the action disposables lets a later update start again.
                presenter.actionDisposables.set(null)
                presenter.handleError(error)
            }
        }
    }
}
