/*
 * An RxJava Action that clears one pending request on the presenter, chosen by periodic, and then
 * dismisses the scanner to the main screen.
 */
package com.ixrania.deskbooking.application.qrscanner

import io.reactivex.rxjava3.functions.Action

class ScannerDismissAction(
    val presenter: AndroidQrScannerPresenter,
    val periodic: Int,
) : Action {

    override fun run() {
        when (periodic) {

            // Zero clears the booking subscription and pops an OnBookingCheckIn only if it is on
            // top.
            0 -> {
                presenter.bookingSubscriptions.set(null)
                val viewStates = presenter.viewStates

                if (viewStates.isNotEmpty()) {
                    if (viewStates.peek() is OnBookingCheckIn) {
                        viewStates.pop() as OnBookingCheckIn
                    }
                }

                if (presenter.view != null) {
                    (presenter.view as FragmentQrScanner?)?.dismissToMain()
                }
            }

            else -> {
                // Any nonzero value clears the pending check-in request instead.
                presenter.checkInRequest.set(null)
                if (presenter.view != null) {
                    (presenter.view as FragmentQrScanner?)?.dismissToMain()
                }
            }
        }
    }
}
