package com.ixrania.condeco.domain.model

/**
 * A desk's workspace kind as the server numbers it: a bookable desk or a fixed (assigned) one.
 */
enum class DeskWSType {
    Bookable, Fixed;

    companion object {
        /** Unknown numbers count as Bookable. */
        @JvmStatic
        fun toDeskWSType(index: Int): DeskWSType = if (index in entries.indices) entries[index] else Bookable

        @JvmStatic
        fun fromDeskType(deskType: Int?): DeskWSType = toDeskWSType(deskType ?: 0)
    }
}
