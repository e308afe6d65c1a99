package com.ixrania.deskbooking.application.main

/**
 * Emitted when a screen state arrives; carries nothing.
 */
object ScreenStateChanged
