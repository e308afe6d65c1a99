package com.ixrania.condeco.domain.model

/**
 * None comes first, so it holds ordinal zero.
 */
enum class BookingStatus {
    None, ReadyToCheckIn, ReadyToRelease, NotReady;

    companion object {
        @JvmStatic
        fun toBookingStatus(index: Int): BookingStatus = if (index >= entries.size) None else entries[index]
    }
}
