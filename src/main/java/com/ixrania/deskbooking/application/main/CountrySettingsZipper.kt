package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Joins the offices of a country as the country's details list them with those stored for its
 * desks: each office once, sorted by name.
 */
class CountrySettingsZipper : BiFunction<Any, Any, List<Any>> {

    override fun apply(countryOffices: Any, deskOffices: Any): List<Any> {
        val offices = mutableSetOf<Any>().apply {
            addAll(countryOffices as List<Any>)
            addAll(deskOffices as List<Any>)
        }
        return offices.sortedWith(ItemComparator(18))
    }

    companion object {
        @JvmField
        val ZIPPER = CountrySettingsZipper()
    }
}
