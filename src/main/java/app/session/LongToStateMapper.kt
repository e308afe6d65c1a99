/*
 * Turns each Long tick into a fresh MessageViewState, ignoring its value.
 */
package app.session

import io.reactivex.rxjava3.functions.Function

object LongToStateMapper : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val tick = t as Long
        return MessageViewState()
    }
}
