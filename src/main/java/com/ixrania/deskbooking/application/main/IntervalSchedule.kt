package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model

/**
 * The seven values of a who-is-in floor load: settings, floor plan, plan image, desks, the id the
 * desks are matched on, team records and whether the view was deleted.
 */
typealias IntervalSchedule = Model.NTuple7<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
