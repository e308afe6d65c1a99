/*
 * Holds three small reactive callbacks in one class. Which one runs depends on the interface the
 * caller invokes, not on the constant used, so the three companion instances behave the same.
 */
package app.booking3

import com.google.common.base.Optional

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class ResultMappers : Function<Any, Any>  , Predicate<Any> , BiFunction<Any, Any, Any>
{
    override fun apply(t1: Any, t2: Any): Any
    {
        val error = t1 as Throwable
        val count = t2 as Int
        return Pair(error, count)
    }

    override fun apply(t: Any): Any
    {
        // Throws ClassCastException unless t is a List; its contents are never read.
        t as List<*>
        return true
    }

    override fun test(t: Any): Boolean
    {
        val floorOptional = t as Optional<*>
        return floorOptional.isPresent
    }

    companion object
    {
        val LIST_TO_TRUE = ResultMappers()
        val PAIR_ERROR_COUNT = ResultMappers()
        val OPTIONAL_PRESENT = ResultMappers()
    }
}
