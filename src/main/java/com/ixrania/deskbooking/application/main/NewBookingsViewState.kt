/*
 * Holds the data for the new bookings screen and ties the bookingViewed subject to the lifetime of
 * that state. Closing the state fails the subject with a CancellationException unless the subject
 * has already finished.
 */
package com.ixrania.deskbooking.application.main

import app.model.Desk
import app.model.SelfCertificationStatusData
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.io.Closeable
import java.util.Date
import java.util.concurrent.CancellationException

data class NewBookingsViewState(
  val selectedDate: Date,
  val showOption: Boolean,
  val title: String,
  val selectedFloor: Floor,
  val selectedDesk: Desk,
  val selectedSlots: List<*>,
  val colleagueUser: Colleague,
  val canBookMultipleDesk: Boolean,
  val selfCertificationStatus: SelfCertificationStatusData,
  val bookingViewed: CompletableSubject,
) : ScreenMarker, Closeable {

  /**
   * While bookingViewed has not ended, its subscribers receive a CancellationException on close.
   */
  override fun close() {
    // A CompletableSubject takes only one terminal signal, so this check skips the error after
    // completion, after an earlier error, or on a repeated close.
    if (!(bookingViewed.hasComplete() || bookingViewed.hasThrowable())) {
      bookingViewed.onError(CancellationException())
    }
  }
}
