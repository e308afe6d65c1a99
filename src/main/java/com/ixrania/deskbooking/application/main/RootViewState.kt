package com.ixrania.deskbooking.application.main

/** The find-colleague screen's root: the options state, the one screen without back navigation. */
typealias RootViewState = ColleagueViewState
