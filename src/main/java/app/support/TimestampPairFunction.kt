package app.support

import io.reactivex.rxjava3.functions.Function
import java.util.Date
import kotlin.Pair

/** Pairs each value with the current date. */
object TimestampPairFunction : Function<Any, Pair<Any, Date>> {
    /**
     * A new Date is created on every call, so each value gets the time it passed through.
     */
    override fun apply(value: Any): Pair<Any, Date> = Pair<Any, Date>(value, Date())
}
