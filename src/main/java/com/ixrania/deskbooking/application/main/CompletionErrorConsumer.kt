/*
 * Handles an error from an RxJava stream by clearing the shared DisposableHolder slot. accept
 * sends every error to onError whatever kind holds, and every branch of onError passes null to the
 * holder, so a cancellation and any other failure end the same way.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.CancellationException
import rx.DisposableHolder

class CompletionErrorConsumer(
    val callback: DisposableHolder,
    val kind: Int,
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        when (kind) {
            0 -> onError(throwable)
            1 -> onError(throwable)
            2 -> onError(throwable)
            else -> onError(throwable)
        }
    }

    /**
     * The holder is set to null before the error type is looked at, so no error skips that step.
     */
    fun onError(throwable: Throwable) {
        when (kind) {
            0 -> {
                callback.set(null)
                if (throwable !is CancellationException) {
                    // errors other than cancellation are ignored
                }
            }

            1 -> {
                callback.set(null)
                if (throwable !is CancellationException) {
                    // errors other than cancellation are ignored
                }
            }

            2 -> {
                callback.set(null)
                if (throwable !is CancellationException) {
                    // errors other than cancellation are ignored
                }
            }

            else -> {
                callback.set(null)
            }
        }
    }
}
