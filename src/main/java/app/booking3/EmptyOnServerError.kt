/*
 * Used with onErrorReturn, it turns an HTTP 500 error into an empty list and rethrows any other
 * throwable, including non-HTTP ones.
 */
package app.booking3

import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException

object EmptyOnServerError: Function<Any, Any> {
    override fun apply(t: Any): Any = (t as Throwable).let { throwable ->
        (throwable is HttpException).takeIf { it }?.let { throwable } ?: throw throwable
    }.takeIf { (it as HttpException).code() == 500 }?.let { emptyList<Any>() } ?: throw t
}
