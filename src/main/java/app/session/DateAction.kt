package app.session

import java.util.Date

/**
 * A load of the bookings from a date on, as StateActionHandler runs it (kind 5 and the day
 * bookings kinds).
 */
data class DateAction(val date: Date)
