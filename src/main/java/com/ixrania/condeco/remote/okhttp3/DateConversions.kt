package com.ixrania.condeco.remote.okhttp3

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import java.util.Date
import java.util.TimeZone

/** The moment [date] as seen in [timeZone]. */
fun toZonedDateTime(date: Date, timeZone: TimeZone): ZonedDateTime =
    ZonedDateTime.ofInstant(DateTimeUtils.toInstant(date), DateTimeUtils.toZoneId(timeZone))

/** The calendar day of [dateTime] in its own zone. */
fun toLocalDate(dateTime: ZonedDateTime): LocalDate = dateTime.toLocalDate()

/** [date] as day/month/year ("05/03/2021"), the form that DateParser.parseDate reads back. */
fun toDateString(date: LocalDate): String = date.formatLocalDate()
