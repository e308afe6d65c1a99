/*
 * Wraps any Throwable in a new SearchResultFailed that carries the error as a value.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

object ErrorResultMapper : Function<Throwable, SearchResultFailed> {
    override fun apply(error: Throwable): SearchResultFailed {
        return SearchResultFailed(error)
    }
}
