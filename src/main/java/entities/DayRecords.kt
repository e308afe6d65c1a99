package entities

import java.util.Date

/** The working records of one day; day type 1 is a day with no office option. */
data class DayRecords(val date: Date, val dayType: Int)
