package com.ixrania.condeco.remote.okhttp3

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/** The date texts of booking requests, in the device's zone. */
object DateFormats {

    @JvmStatic
    fun format(date: LocalDate, pattern: String): String = date.format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH))

    /** Reads "dd/MM/yyyy HH:mm"; text after the time (such as " AM") is ignored. */
    @JvmStatic
    fun parse(text: String): Date = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).parse(text)!!
}
