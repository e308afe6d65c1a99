package model

/**
 * A booking as a desk on the desk plan holds it (ViewStateSupplier kind 2 hands one on;
 * BookingClickListener kind 9 compares it with EMPTY, the desk with no booking).
 */
open class Bookings {
    companion object {
        @JvmField
        val EMPTY = Bookings()
    }
}
