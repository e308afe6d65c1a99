/*
 * Stateless RxJava mapper that takes the first country; an empty list throws
 * IndexOutOfBoundsException.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Country
import io.reactivex.rxjava3.functions.Function

internal object FirstCountryMapper :
    Function<List<Country>, Country> {
    override fun apply(countries: List<Country>): Country = countries[0]
}
