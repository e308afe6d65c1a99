/*
 * Adapts a Kotlin (Any) -> Boolean function to java.util.function.Predicate; every kind value,
 * listed or not, calls the same function.
 */
package app.session

import java.util.function.Predicate

class PredicateAdapter(
    @JvmField val kind: Int,
    @JvmField val predicate: (Any) -> Boolean
) : Predicate<Any> {
    override fun test(value: Any): Boolean = when (kind) {
        1    -> predicate.invoke(value)
        2    -> predicate.invoke(value)
        0    -> predicate.invoke(value)
        else -> predicate.invoke(value)
    }
}
