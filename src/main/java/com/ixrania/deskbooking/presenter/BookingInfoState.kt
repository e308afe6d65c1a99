/*
 * Three booking-info states: pending, view only, or view and book.
 */
package com.ixrania.deskbooking.presenter

enum class BookingInfoState {
    Pending,
    ViewOnly,
    ViewAndBook
}
