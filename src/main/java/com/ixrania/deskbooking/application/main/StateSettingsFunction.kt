/*
 * Two instances built the same way serve either as a mapper from ColleagueBookingInfo to a
 * BookingUniqueId of its booking, or as a filter that passes Pairs whose first element is
 * SystemSettings that allow desk booking.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.BookingUniqueId
import app.ui.state.ColleagueBookingInfo

class StateSettingsFunction constructor() : Function<Any, Any>,
    Predicate<Any> {
    companion object {
        @JvmField
        val stateMapper = StateSettingsFunction()

        @JvmField
        val settingsFilter = StateSettingsFunction()
    }

    override fun apply(t: Any): Any {
        val item = t as ColleagueBookingInfo
        return BookingUniqueId(item.booking)
    }

    override fun test(t: Any): Boolean {
        // Throws if the input is not a Pair or its first element is not SystemSettings.
        return ((t as Pair<*, *>).first as SystemSettings).deskBookingAllowed
    }

}
