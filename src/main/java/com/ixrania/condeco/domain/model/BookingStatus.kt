/*
 * Maps an integer index to a status by its ordinal.
 */
package com.ixrania.condeco.domain.model

enum class BookingStatus {
    None, ReadyToCheckIn, ReadyToRelease, NotReady;

    companion object {
        @JvmStatic
        fun toBookingStatus(index: Int): BookingStatus {
            // An index of 4 or more gives None, and a negative index throws.
            return if (index >= BookingStatus.entries.size) BookingStatus.None else BookingStatus.entries[index]
        }
    }
}
