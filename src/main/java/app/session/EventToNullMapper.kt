package app.session

import app.model.BookingData

object EventToNullMapper : io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * The cast requires BookingData, which is then discarded; the output is always
     * DownloadingCompleted(null).
     */
    override fun apply(t: Any): Any {
        val data = t as BookingData
        return DownloadingCompleted(null)
    }
}
