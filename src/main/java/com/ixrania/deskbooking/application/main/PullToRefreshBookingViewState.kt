/*
 * Holds a completable subject that signals when a pull-to-refresh finishes. Closing the state
 * errors the subject with CancellationException only if it has neither completed nor failed.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.subjects.CompletableSubject
import app.ui.state.ScreenMarker
import java.io.Closeable
import java.util.concurrent.CancellationException

data class PullToRefreshBookingViewState(
    val bookingPullToRefresh: CompletableSubject = CompletableSubject.create(),
) : ScreenMarker, Closeable {
    override fun close() {
        if (!(bookingPullToRefresh.hasComplete() || bookingPullToRefresh.hasThrowable())) {
            bookingPullToRefresh.onError(CancellationException())
        }
    }
}
