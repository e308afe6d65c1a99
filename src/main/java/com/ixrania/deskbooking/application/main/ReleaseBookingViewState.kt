package com.ixrania.deskbooking.application.main

import app.model.Booking
import io.reactivex.rxjava3.subjects.CompletableSubject
import app.ui.state.ScreenMarker
import java.io.Closeable
import java.util.concurrent.CancellationException

/**
 * State of a presenter holding a Booking that can be released (cancelled or checked out).
 * @param booking Instance of Booking to release.
 * @param releaseConfirmed Whether the release has been confirmed.
 * @param bookingRelease Booking release subject, that gets an error if the
 * [ReleaseBookingViewState] instance is [closed][ReleaseBookingViewState.close] prematurely.
 */
data class ReleaseBookingViewState(
  val booking: Booking,
  val releaseConfirmed: Boolean = false,
  val bookingRelease: CompletableSubject = CompletableSubject.create()
):ScreenMarker, Closeable
{
  /**
   * Cancels the pending release by signalling a [CancellationException] to [bookingRelease].
   */
  override fun close()
  {
    // Close does nothing when n() returns true. Otherwise, anyone waiting on bookingRelease
    // receives a CancellationException instead of a result.
    if(!(bookingRelease.hasComplete() || bookingRelease.hasThrowable())) bookingRelease.onError(CancellationException())
  }
}
