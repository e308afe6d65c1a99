/*
 * Holds the desks found by a search together with their slots.
 */
package com.ixrania.deskbooking.application.main

data class FoundDesks(val desks: List<*>, val slots: Collection<*>)
