/*
 * Maps any Throwable to OnBookForColleague with an empty list; a non-Throwable input throws
 * ClassCastException.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

object EmptyListOnError : Function<Any, Any> {

    override fun apply(p0: Any): Any {
        p0 as Throwable
        return OnBookForColleague(emptyList())
    }
}
