package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.subjects.c_2
import app.model.Booking
import app.ui.state.ViewState
import java.io.Closeable
import java.util.concurrent.CancellationException

/**
 * Encapsulates booking deletion state
 */
data class DeleteBookingViewState(
  val booking: Booking,
  val bookingInfoList: Collection<*>,
  val deleteConfirmed: Boolean = false,
  val bookingDelete: c_2 = c_2()
) : ViewState, Closeable {
  override fun close() {
    // Closing fails bookingDelete with a CancellationException, but only while n() returns false.
    if (!bookingDelete.n()) bookingDelete.onError(CancellationException())
  }
}
