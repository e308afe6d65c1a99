package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import state.ReservationTimeState
import app.ui.state.ScreenState
import datetime.DateUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 *  END TIME STAYS, UNLESS IT IS LESS THAN THIRTY MINUTES AFTER THE START TIME;
 *  THEN IT IS DERIVED FROM START TIME + THIRTY MINUTES WITH A 15 MINUTE STEP
 */
internal class ReservationEndCalculator {
    companion object {
        /**
         * THE STATE MUST BE A RESERVATION TIME STATE, OR THE CAST THROWS.
         */
        val instance = Function<ScreenState, Any> { state ->
            return@Function (state as ReservationTimeState).run {
                // THE COMPARISON IS STRICT, SO AN END EXACTLY THIRTY MINUTES AFTER START IS KEPT.
                // START 10:00 AND END 10:20 GIVES 10:30 ALIGNED TO 15 MINUTES.
                val end = if (this.start.time + TimeUnit.MINUTES.toMillis(30L) > this.end.time) {
                    DateUtils.alignToMinutes(15L, Date(this.start.time + TimeUnit.MINUTES.toMillis(30L)))
                } else {
                    this.end
                }
                EndTimeHolder(end)
            }
        }
    }
}
