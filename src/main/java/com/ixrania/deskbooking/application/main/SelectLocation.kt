/*
 * Main-screen event carrying the locations to choose from and the preselected location.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Location

data class SelectLocation(
    val locations: Collection<Location>,
    val initialPreset: Location
) : MainEvent()
