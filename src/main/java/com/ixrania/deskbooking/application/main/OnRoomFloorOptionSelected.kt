/*
 * MainEvent that carries one Floor2 and compares by value, as a data class.
 */
package com.ixrania.deskbooking.application.main

import app.model.Floor2

data class OnRoomFloorOptionSelected(
    val floor: Floor2
) : MainEvent()
