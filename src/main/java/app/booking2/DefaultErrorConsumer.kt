/*
 * Reports every Throwable it receives as an application error event, through one shared DEFAULT
 * instance.
 */
package app.booking2

import analytics.sendApplicationErrorEvent
import io.reactivex.rxjava3.functions.Consumer

class DefaultErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        sendApplicationErrorEvent("ReleaseApplication", "Rx default error", error)
    }
    companion object {
        @JvmField
        val DEFAULT = DefaultErrorConsumer()
    }
}
