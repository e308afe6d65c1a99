/*
 * Holds untyped booking and office-record collections together with a start and end date.
 */
package app.colleague

import org.threeten.bp.LocalDate

data class BookingTempData(
		val ColleagueBookingInfo: Collection<*>,
		val userOfficeRecords: List<*>,
		val start: LocalDate,
		val end: LocalDate
)
