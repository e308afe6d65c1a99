/*
 * Maps an AttendeesSelected state to an AttendeesCount that keeps only its count.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.AttendeesSelected

object ViewStateMapper : Function<AttendeesSelected, AttendeesCount> {
    override fun apply(selected: AttendeesSelected): AttendeesCount {
        return AttendeesCount(selected.count)
    }
}
