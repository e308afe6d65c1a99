package com.ixrania.deskbooking.application.main

/**
 * The main activity's answer to the listener types that its desk, colleague and team screens ask
 * it for (MainActivity.resolve).
 */
class MainScreenCallbacks(val activity: MainActivity)
