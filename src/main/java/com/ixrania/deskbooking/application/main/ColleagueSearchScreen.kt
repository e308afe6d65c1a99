package com.ixrania.deskbooking.application.main

import extensions.Screen

/** The colleague search (FragmentFindColleagueToBookFor), one of the booking options screens. */
object ColleagueSearchScreen : Screen {
    override val tag: String = "select_colleague"
}
