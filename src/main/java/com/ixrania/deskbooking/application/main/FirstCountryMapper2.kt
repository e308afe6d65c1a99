/*
 * Maps a list of countries to its first element; an empty list throws IndexOutOfBoundsException.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.model.Country2

object FirstCountryMapper2 : Function<List<Country2>, Country2> {
    override fun apply(countries: List<Country2>): Country2 {
        return countries[0]
    }
}
