/*
 * Holds ten nullable search values; equals, hashCode and copy come from the data class, while
 * toString prints the values by position as NTuple10 with t1 to t10 instead of field names.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.SystemSettings
import app.model.SelfCertificationStatusData

data class SearchTuple(
    val title: String?,
    val attendees: List<*>?,
    val guests: List<*>?,
    val settings: SystemSettings?,
    val items: ArrayList<*>?,
    val filters: List<*>?,
    val zone: SelfCertificationStatusData?,
    val startText: String?,
    val endText: String?,
    val enabled: Boolean?
) {
    override fun toString(): String =
        "NTuple10(t1=$title, t2=$attendees, t3=$guests, t4=$settings, t5=$items, t6=$filters, t7=$zone" +
            ", t8=$startText, t9=$endText, t10=$enabled)"
}
