package com.ixrania.deskbooking.application.main

import extensions.Screen

/** The colleague search (FragmentFindColleagueToBookFor) shown over the workspace search. */
object ColleagueSearchScreen : Screen {
    override val tag: String = "fragment_find_colleague_to_book_for"
}
