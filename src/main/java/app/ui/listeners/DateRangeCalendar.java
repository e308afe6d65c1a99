/*
 * Extends the booking summary view model only to add two text fields; the constructor passes every
 * search parameter unchanged to the superclass.
 */
package app.ui.listeners;

import android.content.Context;

import app.model.Country2;
import app.model.Location2;
import app.search.BookingSummaryViewModel;

import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;

public final class DateRangeCalendar extends BookingSummaryViewModel
{
    /**
     * Not set by the constructor, so both stay null until a caller assigns them.
     */
    public CharSequence title, roomName;

    public DateRangeCalendar(Context context, TimeZone timeZone, Country2 country, Location2 location, int duration, int durationType, Date bookingDate, Date startTime, Date endTime, int minSeatCount, Collection floorGroups, int reservationType) {
        super(context, timeZone, country, location, duration, durationType, bookingDate, startTime, endTime, minSeatCount, floorGroups, reservationType);
    }
}
