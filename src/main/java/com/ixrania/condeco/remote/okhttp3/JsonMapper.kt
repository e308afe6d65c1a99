package com.ixrania.condeco.remote.okhttp3

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats request dates as the desk service writes its own: day/month/year and 24-hour time.
 */
object JsonMapper {

    fun formatDate(date: Date, timeZone: TimeZone): String =
        SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).apply { this.timeZone = timeZone }.format(date)
}
