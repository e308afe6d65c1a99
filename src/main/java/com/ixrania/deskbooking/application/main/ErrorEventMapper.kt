/*
 * Wraps any Throwable from an Rx stream in an OnNorteVexLoadFailure that holds the same error.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

object ErrorEventMapper : Function<Throwable, OnNorteVexLoadFailure> {
    override fun apply(error: Throwable): OnNorteVexLoadFailure {
        return OnNorteVexLoadFailure(
            error
        )
    }
}
