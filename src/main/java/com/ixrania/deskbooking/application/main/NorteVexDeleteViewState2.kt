package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.subjects.CompletableSubject
import app.ui.state.ViewState
import java.io.Closeable
import java.util.concurrent.CancellationException

data class NorteVexDeleteViewState2(
    val norteVexId: Int,
    val deleteConfirmed: Boolean,
    val norteVexDeleted: CompletableSubject,
) : ViewState, Closeable {
    /**
     * Unless n() returns true, norteVexDeleted receives a CancellationException as an error, so
     * anything waiting on it ends when the state is closed.
     */
    override fun close() {
        norteVexDeleted.let {
            if (!(it.hasComplete() || it.hasThrowable())) {
                it.onError(CancellationException())
            }
        }
    }

    /**
     * The name printed is NorteVexDeleteViewState, not the class name.
     */
    override fun toString(): String =
        "NorteVexDeleteViewState(norteVexId=$norteVexId, deleteConfirmed=$deleteConfirmed, norteVexDeleted=$norteVexDeleted)"
}
