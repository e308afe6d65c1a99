// Stand-in for CalendarView 1.x's com.kizitonwose.calendarview.model.CalendarMonth (not served): a month laid out in whole weeks.
package com.kizitonwose.calendarview.model

import java.time.DayOfWeek
import java.time.YearMonth

data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int
        get() = yearMonth.year
    val month: Int
        get() = yearMonth.monthValue

    companion object {
        /** The month's weeks from firstDayOfWeek, padded with the days of the months around it. */
        fun of(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
            val first = yearMonth.atDay(1)
            var day = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
            val weeks = mutableListOf<List<CalendarDay>>()
            while (weeks.isEmpty() || YearMonth.from(day) == yearMonth) {
                weeks.add(List(7) { index ->
                    val date = day.plusDays(index.toLong())
                    val owner = when (YearMonth.from(date).compareTo(yearMonth)) {
                        0 -> DayOwner.THIS_MONTH
                        in Int.MIN_VALUE..-1 -> DayOwner.PREVIOUS_MONTH
                        else -> DayOwner.NEXT_MONTH
                    }
                    CalendarDay(date, owner)
                })
                day = day.plusDays(7)
            }
            return CalendarMonth(yearMonth, weeks)
        }
    }
}
