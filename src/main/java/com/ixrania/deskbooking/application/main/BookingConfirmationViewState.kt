package com.ixrania.deskbooking.application.main

import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Colleague
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.io.Closeable
import java.util.Date
import java.util.concurrent.CancellationException

internal data class BookingConfirmationViewState(
    val tag: String,
    val wsType: String,
    val workSpace: String,
    val location: String,
    val floor: String,
    val selectedSlots: List<TimeSlotViewState> = emptyList(),
    val hasToday: Boolean = false,
    val group: String = "",
    val from: Date? = null,
    val to: Date? = null,
    val colleague: Colleague? = null,
    val isBookAlternateDesk: Boolean = false,
    val onComplete: CompletableSubject = CompletableSubject.create(),
) : ScreenMarker, Closeable {

    /**
     * Closing reports a CancellationException to onComplete. The early return skips that when
     * onComplete has already ended, so a second close sends nothing more.
     */
    override fun close() {
        if ((onComplete.hasComplete() || onComplete.hasThrowable())) return

        onComplete.onError(CancellationException())
    }
}
