/*
 * Maps an integer index to a booking type by its ordinal.
 */
package com.ixrania.condeco.domain.model

enum class BookingType {
    None, Morning, Evening, AllDay;

    companion object {
        @JvmStatic
        fun toBookingType(index: Int): BookingType {
            // For example, 2 gives Evening and 7 gives None.
            return if (index >= BookingType.entries.size) BookingType.None else BookingType.entries[index]
        }
    }
}
