// Stand-in for CalendarView 1.x's com.kizitonwose.calendarview.model.CalendarDay (not served): one day cell of a month.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int
        get() = date.dayOfMonth
}
