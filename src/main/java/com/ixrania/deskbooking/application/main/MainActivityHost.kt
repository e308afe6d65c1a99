package com.ixrania.deskbooking.application.main

/**
 * The main screen's activity as its fragments find it: [component] gives the main presenter
 * (presenterProvider.get()).
 */
interface MainActivityHost {
    val component: MainActivity
}
