/*
 * Bundles one colleague with a set of dates and a collection of recent colleagues into a single
 * value, compared field by field as a data class.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague
import org.threeten.bp.LocalDate

data class ColleagueOptions(
    val colleague: Colleague,
    val dates: Set<LocalDate>,
    val recentColleagues: Collection<Colleague>
)
