/*
 * A MainEvent that carries the locations to choose from and the one preselected.
 */
package com.ixrania.deskbooking.application.main

import app.model.Location2

data class SelectRBLocation(
    val locations: Collection<Location2>,
    val initialPreset: Location2,
) : MainEvent()
