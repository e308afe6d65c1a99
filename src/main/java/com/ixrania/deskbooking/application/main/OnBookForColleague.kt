package com.ixrania.deskbooking.application.main

/**
 * Data class event; equality compares the recent colleagues list element by element.
 */
internal data class OnBookForColleague(val recentColleagues: List<BookForArguments>): MainEvent()
