package com.ixrania.deskbooking.application.main

import app.colleague.FindColleaguesViewState

/** The colleague search screen's state, pushed with no colleagues found yet. */
typealias ColleagueSearchViewState = FindColleaguesViewState
