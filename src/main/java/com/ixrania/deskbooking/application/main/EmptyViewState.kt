package com.ixrania.deskbooking.application.main

/**
 * A view state that changes nothing on the screen.
 */
object EmptyViewState
