package com.ixrania.condeco.remote.okhttp3

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/** The date texts of booking requests, in the device's zone. */
object DateFormats {

    @JvmStatic
    fun format(date: LocalDate, pattern: String): String = date.format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH))

    /** Reads "dd/MM/yyyy HH:mm"; text after the time (such as " AM") is ignored. */
    @JvmStatic
    fun parse(text: String): Date = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).parse(text)!!

    /** The moment of [date] in [zone]. */
    @JvmStatic
    fun parseInZone(date: Date, zone: TimeZone): ZonedDateTime = DateTimeUtils.toInstant(date).atZone(DateTimeUtils.toZoneId(zone))

    @JvmStatic
    fun toLocalDate(dateTime: ZonedDateTime): LocalDate = dateTime.toLocalDate()
}
