package app.session

import app.model.SelfCertificationStatusData

object ResultDiscardMapper : io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * The cast requires SelfCertificationStatusData, which is then discarded for
     * DownloadingCompleted(null).
     */
    override fun apply(t: Any): Any {
        val status = t as SelfCertificationStatusData
        return DownloadingCompleted(null)
    }
}
