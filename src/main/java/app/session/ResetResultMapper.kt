package app.session

import io.reactivex.rxjava3.functions.Function

object ResetResultMapper : Function<Boolean, Change> {
    /**
     * The Boolean is ignored. applyChange maps this result to IdleState(null).
     */
    override fun apply(it: Boolean): Change {
        return DownloadingCompleted(null)
    }
}
