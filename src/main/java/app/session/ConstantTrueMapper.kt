/*
 * Maps any List to true; other input throws ClassCastException.
 */
package app.session

import io.reactivex.rxjava3.functions.Function

object ConstantTrueMapper : Function<Any, Any> {

    override fun apply(recordsResponse: Any): Any {
        val records = recordsResponse as List<*>
        return true
    }
}
