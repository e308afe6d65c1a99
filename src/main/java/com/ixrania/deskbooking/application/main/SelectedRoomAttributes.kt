/*
 * Main event carrying a set of selected room attributes, compared by value.
 */
package com.ixrania.deskbooking.application.main

data class SelectedRoomAttributes(val attributes: Set<*>) : MainEvent()
