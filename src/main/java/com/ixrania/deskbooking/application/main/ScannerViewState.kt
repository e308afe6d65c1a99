/*
 * Scanner screen state holding a desk booking, a room booking, permission and dialog flags, and a
 * CompletableSubject that reports the permission outcome. Closing it fails an unfinished subject
 * with CancellationException.
 */
package com.ixrania.deskbooking.application.main

import app.model.Booking
import io.reactivex.rxjava3.subjects.CompletableSubject
import app.model.RoomBooking
import app.ui.state.ScreenMarker
import java.io.Closeable
import java.util.concurrent.CancellationException

 data class ScannerViewState(
    val deskBooking: Booking,
    val roomBooking: RoomBooking,
    val permissionConfirmed: Boolean,
    val permissionFromSettings: Boolean,
    val isDialogOpen: Boolean,
    val bookingPermission: CompletableSubject
) : ScreenMarker, Closeable {
    override fun close() {
        // Skips subjects that have already completed or errored, so close never sends a second
        // terminal event.
        if ((bookingPermission.hasComplete() || bookingPermission.hasThrowable())) return

        bookingPermission.onError(CancellationException())
    }
}
