/*
 * A MainEvent that carries a country list and an initial preset. It compares and hashes by both
 * values.
 */
package com.ixrania.deskbooking.application.main

import app.model.Country2

class SelectRBCountry(
    val countries: List<Country2>,
    val initialPreset: Country2
) : MainEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectRBCountry) return false
        if (countries != other.countries) return false
        if (initialPreset != other.initialPreset) return false
        return true
    }

    /**
     * Example: a countries hash of 3 and a preset hash of 4 give 3 * 31 + 4 = 97.
     */
    override fun hashCode(): Int {
        var result = countries.hashCode()
        result = result * 31 + initialPreset.hashCode()
        return result
    }

    override fun toString(): String =
        "SelectRBCountry(countries=$countries, initialPreset=$initialPreset)"


}
