package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.model.Desk
import app.model.SelfCertificationStatusData
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.io.Closeable
import java.util.concurrent.CancellationException

data class SeeWhoIsInFloorPlanViewState(
  val selectedFloor: Floor,
  val selectedDesk: Desk,
  val selectedSlots: List<app.model.LocalDateSlot>,
  val colleagueUser: Colleague,
  val selfCertificationStatus: SelfCertificationStatusData,
  val bookingViewed: CompletableSubject,
) : ScreenMarker, Closeable {
  /**
   * Only fails the subject while bookingViewed has not ended, so a second close() or an
   * already-ended subject is not signalled again.
   */
  override fun close() {
    if ((bookingViewed.hasComplete() || bookingViewed.hasThrowable()).not()) {
      bookingViewed.onError(CancellationException())
    }
  }
}
