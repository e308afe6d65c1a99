/*
 * Wraps a Kotlin function into a Guava Predicate; every switch value invokes the function and
 * casts its result to Boolean.
 */
package app.ui.listeners

import com.google.common.base.Predicate

class FilterPredicate(
    val switchVariableUsedAsPredicate: Int,
    val function: Function1<Any?, Any?>
) : Predicate<Any?> {
    override fun apply(input: Any?): Boolean {
        return when(switchVariableUsedAsPredicate) {
            0 -> function.invoke(input) as Boolean
            else -> function.invoke(input) as Boolean
        }
    }
}
