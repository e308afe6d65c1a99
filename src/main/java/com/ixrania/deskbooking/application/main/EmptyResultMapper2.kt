/*
 * Maps every Close event to the single EmptyResult object and ignores the event's contents.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.Close
import io.reactivex.rxjava3.functions.Function

object EmptyResultMapper2 : Function<Close, EmptyResult> {
    override fun apply(
        t: Close
    ): EmptyResult {
        return EmptyResult
    }
}
