/*
 * MainEvent carrying one Floor; as a data class, equal floors give equal events.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Floor

data class FloorSelected(val floor: Floor) : MainEvent()
