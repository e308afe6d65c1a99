/*
 * Wraps a two-argument Int function as a Comparator so it can be handed to sorting calls.
 */
package app.search

import kotlin.jvm.functions.Function2

class FunctionComparator(val id: Function2<Any, Any, Int>, val index: Int) : Comparator<Any> {
    /**
     * Every index, including values outside 0 to 19, calls id with o1 and o2 unchanged, so the
     * order comes only from id.
     */
    override fun compare(o1: Any, o2: Any): Int = when (index) {
        0 -> id(o1, o2)
        1 -> id.invoke(o1, o2)
        2 -> id(o1, o2)
        3 -> id(o1, o2)
        4 -> id(o1, o2)
        5 -> id(o1, o2)
        6 -> id(o1, o2)
        7 -> id.invoke(o1, o2)
        8 -> id(o1, o2)
        9 -> id(o1, o2)
        10 -> id(o1, o2)
        11 -> id(o1, o2)
        12 -> id(o1, o2)
        13 -> id.invoke(o1, o2)
        14 -> id(o1, o2)
        15 -> id(o1, o2)
        16 -> id(o1, o2)
        17 -> id(o1, o2)
        18 -> id(o1, o2)
        19 -> id(o1, o2)
        else -> id(o1, o2)
    }
}
