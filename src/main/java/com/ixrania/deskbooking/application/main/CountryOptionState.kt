/*
 * Event listing the selectable countries and the preset one; toString reports it as SelectCountry.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Country

data class CountryOptionState(
    val countries: List<Country>,
    val initialPreset: Country
) : MainEvent() {
    override fun toString(): String =
        "SelectCountry(countries=$countries, initialPreset=$initialPreset)"
}
