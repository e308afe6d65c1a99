/*
 * Reduces a country list to its only element. An empty list or one with two or more countries
 * gives SampleData.emptyCountry.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Country
import io.reactivex.rxjava3.functions.Function
import app.model.SampleData

internal object SingleCountryMapper: Function<List<Country>, Country> {

    override fun apply(
            countries: List<Country>
    ): Country {
        return if (countries.size == 1)
            countries[0]
        else
            SampleData.emptyCountry
    }
}
