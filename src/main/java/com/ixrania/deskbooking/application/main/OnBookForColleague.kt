/*
 * Main event that carries a list of recent colleagues in order.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague

internal data class OnBookForColleague(val recentColleagues: List<Colleague>): MainEvent()
