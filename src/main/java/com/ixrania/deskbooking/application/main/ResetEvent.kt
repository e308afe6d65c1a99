package com.ixrania.deskbooking.application.main

/**
 * Asks the screen to go back to its options state.
 */
object ResetEvent
