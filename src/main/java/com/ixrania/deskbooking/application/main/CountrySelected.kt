/*
 * A MainEvent that carries the selected country, together with its location and the wsTypes
 * collection.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Location

data class CountrySelected(val country: Country,
                      val location: Location,
                      val wsTypes: Collection<*>) : MainEvent()
