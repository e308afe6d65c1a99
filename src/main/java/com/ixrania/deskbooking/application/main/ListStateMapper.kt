/*
 * Turns a Triple of list, RoomCountries and flag into an OnPersonalSpaceResult, passing the fields
 * in the order list, flag, countries.
 */
package com.ixrania.deskbooking.application.main

import core.RoomCountries
import io.reactivex.rxjava3.functions.Function
import kotlin.Triple

object ListStateMapper : Function<Triple<List<Any?>, RoomCountries, Boolean>, OnPersonalSpaceResult> {

    override fun apply(triple: Triple<List<Any?>, RoomCountries, Boolean>): OnPersonalSpaceResult {
        val (_, countries, boolean) = triple
        return OnPersonalSpaceResult(
            triple.first,
            boolean,
            countries
        )
    }
}
