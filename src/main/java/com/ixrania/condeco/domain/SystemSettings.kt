/*
 * Holds the booking rules: the booking period, the counts of days, slots and weeks, the first day
 * of the week and several on/off flags. It can be passed as a Parcelable or Serializable value,
 * and a few read-only properties expose some fields under other names. The parcel stores each enum
 * by its constant name and each Boolean as the int 1 or 0. createFromParcel must read the fields
 * back in exactly the order writeToParcel writes them.
 */
package com.ixrania.condeco.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.threeten.bp.DayOfWeek

data class SystemSettings(

    val bookingPeriod: BookingPeriod,
    val includeWeekends: Boolean,
    val isMultiDeskAllowed: Boolean,
    val numberOfDays: Int,
    val numberOfSlots: Int,
    val numberOfWeeks: Int,
    val weekStart: DayOfWeek,
    val disableDeskDefaultLocation: Boolean,
    val deskBookingAllowed: Boolean,
    val canBookForOthersGlobal: Boolean

) : Serializable, Parcelable {

    /** Auto check-in is a desk booking feature: the system opens it wherever desk booking is allowed. */
    fun isAutoCheckInEnabled(): Boolean = deskBookingAllowed

    /** How many weeks ahead desks can be booked. */
    val advanceWeeks: Int get() = numberOfWeeks

    /**
     * Returns the same value as includeWeekends under another name.
     */
    val weekendsEnabled: Boolean get() = includeWeekends

    /** Half-day periods (morning, afternoon) can be booked. */
    val halfDayEnabled: Boolean get() = bookingPeriod == BookingPeriod.HalfDay

    /** How many days one booking may span. */
    val maxBookingDays: Int get() = numberOfDays

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bookingPeriod.name)
        // Booleans are written as 1 or 0; the reader treats only 1 as true, so any other int reads
        // back as false.
        dest.writeInt(if (includeWeekends) 1 else 0)
        dest.writeInt(if (isMultiDeskAllowed) 1 else 0)
        dest.writeInt(numberOfDays)
        dest.writeInt(numberOfSlots)
        dest.writeInt(numberOfWeeks)
        dest.writeString(weekStart.name)
        dest.writeInt(if (disableDeskDefaultLocation) 1 else 0)
        dest.writeInt(if (deskBookingAllowed) 1 else 0)
        dest.writeInt(if (canBookForOthersGlobal) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SystemSettings> {
            override fun createFromParcel(parcel: Parcel): SystemSettings {
                return SystemSettings(

                    bookingPeriod = BookingPeriod.valueOf(parcel.readString() ?: ""),
                    includeWeekends = parcel.readInt() == 1,
                    isMultiDeskAllowed = parcel.readInt() == 1,
                    numberOfDays = parcel.readInt(),
                    numberOfSlots = parcel.readInt(),
                    numberOfWeeks = parcel.readInt(),
                    weekStart = DayOfWeek.valueOf(parcel.readString() ?: ""),
                    disableDeskDefaultLocation = parcel.readInt() == 1,
                    deskBookingAllowed = parcel.readInt() == 1,
                    canBookForOthersGlobal = parcel.readInt() == 1,

                )
            }

            override fun newArray(size: Int): Array<SystemSettings?> = arrayOfNulls(size)
        }
    }
}
