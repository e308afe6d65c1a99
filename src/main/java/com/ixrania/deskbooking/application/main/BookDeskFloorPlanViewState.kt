/*
 * Bundles a colleague, booking, floor plan, group settings, self-certification status and user
 * email into one view state, and ends its bookingViewed subject with a CancellationException on
 * close if nothing has ended it yet.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague
import app.model.Booking
import app.model.FloorPlan
import app.model.GroupDeskSettings
import app.model.SelfCertificationStatusData
import app.ui.state.ViewState
import java.io.Closeable
import java.util.concurrent.CancellationException

data class BookDeskFloorPlanViewState(
    val colleague: Colleague,
    val booking: Booking,
    val floorPlan: FloorPlan,
    val groupSettings: GroupDeskSettings,
    val selfCertificationStatus: SelfCertificationStatusData,
    val userEmail: String,
    val bookingViewed: io.reactivex.rxjava3.subjects.CompletableSubject
) : ViewState, Closeable {

    override fun close() {
        // A subject ends only once, so this check leaves a completed or failed subject alone, and
        // a second close does nothing.
        if (!(bookingViewed.hasComplete() || bookingViewed.hasThrowable())) {
            bookingViewed.onError(CancellationException())
        }
    }
}
