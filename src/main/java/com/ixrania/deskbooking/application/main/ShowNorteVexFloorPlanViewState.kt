/*
 * Floor plan state that also owns a CompletableSubject marking when the booking has been viewed.
 * close() fails that subject with CancellationException if it has not ended yet, which releases
 * anyone waiting on it.
 */
package com.ixrania.deskbooking.application.main

import app.model.FloorPlan
import app.model.NorteVexRecords
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.NorteVexReservedDesks
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.io.Closeable
import java.util.concurrent.CancellationException

internal data class ShowNorteVexFloorPlanViewState(
    val norteVexRecords: NorteVexRecords,
    val floorPlan: FloorPlan,
    val norteVexReservedDesk : NorteVexReservedDesks,
    val teamMembers: List<com.ixrania.condeco.domain.Colleague>,
    val bookingViewed: CompletableSubject,
    ) : ScreenMarker, Closeable {
        companion object {
            fun withNorteVexRecords(
                state: ShowNorteVexFloorPlanViewState,
                norteVexRecords: NorteVexRecords
            ): ShowNorteVexFloorPlanViewState {
                // copy reuses the same bookingViewed subject, so both states share it, and closing
                // either one ends it for both.
                return state.copy(norteVexRecords = norteVexRecords)
            }
        }

        override fun close() {
            // Skipped once the subject has completed or failed, since a Subject takes only one
            // terminal event.
            if (!(bookingViewed.hasComplete() || bookingViewed.hasThrowable())) {
                bookingViewed.onError(CancellationException())
            }
        }
    }
