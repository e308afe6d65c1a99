/*
 * Data-binding object that turns a from/to pair of dates into display text for the range end,
 * using medium-date and time formats in the location's time zone, or the default zone when the
 * location has none.
 */
package com.ixrania.deskbooking.application.main

import android.content.Context
import androidx.databinding.BaseObservable
import app.model.Country2
import app.model.Floor2
import app.model.Location2
import com.ixrania.deskbooking.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateRangeFormatter(
    val context: Context,
    val defaultTimeZone: TimeZone,
    country: Country2,
    val location: Location2,
    val currentTime: Date,
    val timeFrom: Date,
    val timeTo: Date,
    val selectedFloor: Floor2,
) : BaseObservable() {

    val dateFormat: DateFormat = android.text.format.DateFormat.getMediumDateFormat(context).apply {
        this.timeZone = location.timeZone ?: this@DateRangeFormatter.defaultTimeZone
    }

    val timeFormat: DateFormat = android.text.format.DateFormat.getTimeFormat(context).apply {
        this.timeZone = location.timeZone ?: this@DateRangeFormatter.defaultTimeZone
    }

    fun formatDateRange(
        dateFrom: Date,
        dateTo: Date,
    ) = if (dateTo.after(dateFrom)) {
        val ffs = Calendar.getInstance(location.timeZone ?: defaultTimeZone).apply {
            time = dateFrom
        }
        val dangnabbit = Calendar.getInstance(location.timeZone ?: defaultTimeZone).apply {
            time = dateTo
        }
        // Both year and day-of-year must match, since day-of-year alone would merge the same date
        // in different years. Example: 09:00 to 17:00 on one day gives only the end time, while
        // ending 10:00 the next day adds the date.
        if (ffs.get(Calendar.YEAR) == dangnabbit.get(Calendar.YEAR)
            && ffs.get(Calendar.DAY_OF_YEAR) == dangnabbit.get(Calendar.DAY_OF_YEAR)
        ) {
            context.getString(R.string.day_time_range, timeFormat.format(dateTo))
        } else {
            "${dateFormat.format(dateTo)}, ${timeFormat.format(dateTo)}"
        }
    } else {
        // Reached when the end equals or precedes the start.
        context.getString(R.string.day_time_range_none)
    }

}
