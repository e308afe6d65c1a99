/*
 * Main event carrying the country, location and workspace types chosen together as one value.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Location
import app.model.WSType

data class LocationSelected(val country: Country,
                            val location: Location,
                            val wsTypes: List<WSType>) : MainEvent()
