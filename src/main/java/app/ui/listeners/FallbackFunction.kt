package app.ui.listeners

import analytics.logError
import android.net.Uri
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** Logs a room picture of the edit-booking screen that failed to load and hands the error on (kind 2). */
class FallbackFunction(val kind: Int, val presenter: BookingEditPresenter, val imageUrl: String) :
    Function<Throwable, SingleSource<Uri>> {
    override fun apply(error: Throwable): SingleSource<Uri> {
        logError("AndroidVEBookingPresenter", "Failed to load the room picture $imageUrl", error)
        return Single.error(error)
    }
}
