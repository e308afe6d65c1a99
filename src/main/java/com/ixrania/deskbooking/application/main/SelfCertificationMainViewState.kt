/*
 * Holds a self-certification screen's state: the booking, its desk, certification data and a
 * CompletableSubject that reports the outcome. Closing the state fails that subject with
 * CancellationException, so anything waiting on it stops, unless it has already completed or
 * failed.
 */
package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.model.Desk
import app.model.SelfCertificationData
import app.ui.state.BookingInfo as BookingInformation
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.SelfCertification
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.io.Closeable
import java.util.concurrent.CancellationException

data class SelfCertificationMainViewState(
  val booking: Booking,
  val bookingInfoList: Collection<BookingInformation>,
  val desk: Desk,
  val isQuickBookAction: Boolean,
  val selfCertificationConfirmed: Boolean,
  val selfCertificationData: SelfCertificationData,
  val selfCertification: SelfCertification?,
  val selfCertificationSubject: CompletableSubject,
  val locationID: Int
) : ScreenMarker, Closeable {
  /**
   * Read-only alias that always returns the same value as locationID.
   */
  val locationId: Int get() = locationID

  /**
   * Fails the subject with CancellationException only while selfCertificationSubject has not ended,
   * so a second close() does not signal it again.
   */
  override fun close() {
    if ((selfCertificationSubject.hasComplete() || selfCertificationSubject.hasThrowable()).not()) {
      selfCertificationSubject.onError(CancellationException())
    }
  }
}
