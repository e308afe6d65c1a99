/*
 * Screen state carrying the records, a confirmation flag and a CompletableSubject for the decline
 * outcome. Closing it fails the subject with CancellationException unless it has already
 * terminated. Because copy() passes the same subject along, all copies share one subject.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.subjects.CompletableSubject
import app.model.NorteVexRecords
import app.ui.state.ScreenMarker
import java.io.Closeable
import java.util.concurrent.CancellationException

data class NorteVexDeclinedViewState(
    val norteVexRecords: NorteVexRecords,
    val declinedConfirmed: Boolean = false,
    val norteVexDeclined: CompletableSubject = CompletableSubject.create()
) : ScreenMarker, Closeable {
    override fun close() {
        // Without this check, a second terminal signal would go to RxJavaPlugins.onError.
        if (!(norteVexDeclined.hasComplete() || norteVexDeclined.hasThrowable())) {
            norteVexDeclined.onError(CancellationException())
        }
    }
}
