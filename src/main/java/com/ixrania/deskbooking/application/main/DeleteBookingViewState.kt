/*
 * Holds a booking being deleted together with a completable that reports the outcome; closing the
 * state before that completable ends fails it with a CancellationException.
 */
package com.ixrania.deskbooking.application.main

import app.model.Booking
import io.reactivex.rxjava3.subjects.CompletableSubject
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
  val bookingDelete: CompletableSubject = CompletableSubject.create()
) : ViewState, Closeable {
  /**
   * A subject that has already completed or failed is left alone, so close can be called more than
   * once.
   */
  override fun close() {
    if (!(bookingDelete.hasComplete() || bookingDelete.hasThrowable())) bookingDelete.onError(CancellationException())
  }
}
