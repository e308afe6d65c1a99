package com.ixrania.deskbooking.application.main

/**
 * The main screen's host as its overlays (the auto check-in prompt) reach it.
 */
interface MainNavigator {
    val activity: MainActivity

    fun startLoading()
}
