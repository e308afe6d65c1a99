/*
 * Holds the colleague chosen on a screen, the dates picked for them and the recently chosen
 * colleagues.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague
import org.threeten.bp.LocalDate
import app.ui.state.ScreenMarker

data class ColleagueViewState(
        val selectedColleague: Colleague,
        val selectedDates: Set<LocalDate>,
        val recentColleagues: List<Colleague>
) : ScreenMarker
