package app.session

import app.model.SelfCertificationStatusData
import io.reactivex.rxjava3.functions.Function

object DiscardToNullMapper : Function<Any, Any> {

    /**
     * The cast only checks for SelfCertificationStatusData; the value is dropped for
     * DownloadingCompleted(null).
     */
    override fun apply(t: Any): Any {
        val status = t as SelfCertificationStatusData
        return DownloadingCompleted(null)
    }
}
