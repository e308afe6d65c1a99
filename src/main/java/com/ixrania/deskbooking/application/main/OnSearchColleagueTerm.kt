package com.ixrania.deskbooking.application.main

/**
 * Main event carrying the desks found for a colleague search term.
 */
data class OnSearchColleagueTerm(val foundColleagues: List<Desks>) : MainEvent()
