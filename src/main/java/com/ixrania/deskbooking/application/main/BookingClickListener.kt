/*
 * Handles a click on a booking row by pushing a view state for that booking onto the host
 * presenter's view-state stack and showing it. Action 0 leads to deleting. Any other action leads
 * to release when the booking is ReadyToRelease, and otherwise to camera permission or check-in,
 * depending on QR support. The host is found by walking up from the fragment to a
 * BookingStackPusher parent and casting that parent's fragment's presenter to ViewStateHost. If no
 * such parent is found, the click does nothing.
 */
package com.ixrania.deskbooking.application.main

import android.view.View
import com.ixrania.condeco.domain.model.BookingStatus
import app.ui.state.BookingInfo
import app.ui.state.ViewState
import utils.FragmentUtils

class BookingClickListener(
    private val bookingInfo: BookingInfo,
    private val fragment: FragmentTodayBookingsList,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.action) {
            0 -> {
                val booking = bookingInfo.booking
                val pusher = FragmentUtils.findParentOfType(fragment, BookingStackPusher::class) as BookingStackPusher?
                if (pusher != null) {
                    val host = pusher.fragment.presenter as ViewStateHost
                    // While deleteLock is held, a delete click is dropped rather than queued, so
                    // repeated taps cannot stack several deleting states.
                    if (!host.deleteLock.isLocked()) {
                        val stack = host.viewStateStack
                        stack.push(DeletingBookingViewState(booking))
                        host.showViewState(stack.peek() as ViewState)
                    }
                }
            }
            else -> {
                val booking = bookingInfo.booking
                if (booking.status == BookingStatus.ReadyToRelease) {
                    val pusher = FragmentUtils.findParentOfType(fragment, BookingStackPusher::class) as BookingStackPusher?
                    if (pusher != null) {
                        val host = pusher.fragment.presenter as ViewStateHost
                        // Release and check-in both check actionLock rather than the delete lock,
                        // so they can be blocked while a delete click still goes through.
                        if (!host.actionLock.isLocked()) {
                            val stack = host.viewStateStack
                            stack.push(ReleaseBookingViewState3(booking))
                            host.showViewState(stack.peek() as ViewState)
                        }
                    }
                } else {
                    val pusher = FragmentUtils.findParentOfType(fragment, BookingStackPusher::class) as BookingStackPusher?
                    if (pusher != null) {
                        val host = pusher.fragment.presenter as ViewStateHost
                        if (!host.actionLock.isLocked()) {
                            val stack = host.viewStateStack
                            // QR-enabled bookings go through the camera permission step first
                            if (booking.isQRScanSupported) {
                                stack.push(CameraPermissionViewState(booking))
                                host.showViewState(stack.peek() as ViewState)
                            } else {
                                stack.push(CheckInBookingViewState(booking))
                                host.showViewState(stack.peek() as ViewState)
                            }
                        }
                    }
                }
            }
        }
    }
}
