package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.io.Closeable
import java.util.concurrent.CancellationException

/**
 * A desk chosen for a booking on a floor, waiting for the self-certification check of the floor's
 * location; deskSearch completes when the search may go on (AndroidMainPresenter.continueToDeskSearch).
 */
data class BookDeskSelectionViewState(
    val booking: Booking,
    val floor: Floor,
    val deskSearch: CompletableSubject = CompletableSubject.create(),
) : ScreenMarker, Closeable {
    override fun close() {
        if (!(deskSearch.hasComplete() || deskSearch.hasThrowable())) deskSearch.onError(CancellationException())
    }
}
