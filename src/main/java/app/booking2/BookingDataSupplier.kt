package app.booking2

import app.model.BookingData
import io.reactivex.rxjava3.functions.Supplier

/** The BookingData that was just saved, handed on once the save completes; [kind] names the caller's step. */
class BookingDataSupplier(val bookingData: BookingData, val kind: Int) : Supplier<BookingData> {
    override fun get(): BookingData = bookingData
}
