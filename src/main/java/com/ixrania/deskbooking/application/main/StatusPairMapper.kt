/*
 * Wraps a booking status into a one-item stream paired with an empty list.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import com.ixrania.condeco.domain.model.BookingStatus

/**
 * Emits the status paired with an empty list.
 */
object StatusPairMapper : Function<BookingStatus, Observable<Pair<BookingStatus, List<Any>>>> {
    /**
     * Emits exactly one pair and then completes, which suits flatMap-style operators.
     */
    override fun apply(value: BookingStatus) =
        Observable.just(value to emptyList<Any>())
}
