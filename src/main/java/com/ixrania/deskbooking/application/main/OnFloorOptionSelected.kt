package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Floor

/**
 * Event carrying the floor picked among the options.
 */
data class OnFloorOptionSelected(val floor: Floor) : MainEvent()
