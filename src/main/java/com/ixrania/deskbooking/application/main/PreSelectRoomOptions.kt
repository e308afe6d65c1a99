/*
 * Room preselection where only country is required; location and floor fall back to Defaults
 * values.
 */
package com.ixrania.deskbooking.application.main

import app.model.Country2
import app.model.Defaults
import app.model.Floor2
import app.model.Location2

internal data class PreSelectRoomOptions(
    val country: Country2,
    val location: Location2 = Defaults.emptyLocation,
    val floor: Floor2 = Defaults.minFloor,
)
