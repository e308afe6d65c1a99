package com.ixrania.condeco.remote.okhttp3

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date

/**
 * Formats one search date with [formatter], read in the device's time zone, for the date list
 * of a desk search request. [kind] names the caller's route (0 unavailable desks, 2 the feature or
 * legacy search); both send the same text.
 */
class DateListFormatter(private val formatter: DateTimeFormatter, private val kind: Int) : (Date) -> CharSequence {
    override fun invoke(date: Date): CharSequence =
        formatter.format(DateTimeUtils.toInstant(date).atZone(ZoneId.systemDefault()))
}
