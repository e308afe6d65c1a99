package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

/** The reloaded bookings (AndroidMainPresenter.observeBookings) as a list; anything else is none. */
object MainMapper : Function<Any, List<*>> {
    override fun apply(bookings: Any): List<*> = (bookings as? Collection<*>)?.toList() ?: emptyList<Any>()
}
