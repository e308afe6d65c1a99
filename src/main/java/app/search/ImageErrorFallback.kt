package app.search

import android.net.Uri
import app.logging.AppLogger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** Logs a room picture that failed to load and hands the error on to the subscriber (kind 1). */
class ImageErrorFallback(val presenter: CreateBookingPresenter, val imageUrl: String, val kind: Int) :
    Function<Throwable, SingleSource<Uri>> {
    override fun apply(error: Throwable): SingleSource<Uri> {
        AppLogger.error("AndroidCreateBookingPresenter", "Failed to load the room picture $imageUrl", error)
        return Single.error(error)
    }
}
