package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Location
import io.reactivex.rxjava3.functions.BiFunction

/**
 * One location list for a country: its desk locations, then those of its room locations (read as
 * desk locations) that no desk location has the id of.
 */
object CountryLocationsZipper : BiFunction<Any, Any, List<Location>> {
    override fun apply(deskLocations: Any, roomLocations: Any): List<Location> =
        ((deskLocations as List<*>) + (roomLocations as List<*>)).filterIsInstance<Location>().distinctBy { it.id }
}
