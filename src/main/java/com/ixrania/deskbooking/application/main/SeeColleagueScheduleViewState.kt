/*
 * Screen state for a colleague's schedule. Closing it errors a still-pending bookingViewed signal
 * with CancellationException.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.TeamMember
import io.reactivex.rxjava3.subjects.CompletableSubject
import app.model.Desk
import app.ui.state.ScreenMarker
import java.io.Closeable
import java.util.concurrent.CancellationException

data class SeeColleagueScheduleViewState(
    val teamMember: TeamMember,
    val userDesk: Desk,
    val bookingViewed: CompletableSubject = CompletableSubject.create()
):ScreenMarker, Closeable{
    override fun close() {
        // Only a subject that has not yet terminated gets the error. A copy of this state shares
        // the same subject.
        if (!(bookingViewed.hasComplete() || bookingViewed.hasThrowable())) {
            bookingViewed.onError(CancellationException())
        }
    }
}
