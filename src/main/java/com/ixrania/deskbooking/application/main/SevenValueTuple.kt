/*
 * Immutable holder for seven values of independent types, with data-class equality, hashing and
 * componentN destructuring over t1 to t7.
 */
package com.ixrania.deskbooking.application.main

data class SevenValueTuple<out T1, out T2, out T3, out T4, out T5, out T6, out T7>(
        val t1: T1,
        val t2: T2,
        val t3: T3,
        val t4: T4,
        val t5: T5,
        val t6: T6,
        val t7: T7,
) {
    /**
     * first through seventh are read-only aliases that return the matching t fields.
     */
    val first: T1 get() = t1
    val second: T2 get() = t2
    val third: T3 get() = t3
    val fourth: T4 get() = t4
    val fifth: T5 get() = t5
    val sixth: T6 get() = t6
    val seventh: T7 get() = t7

    /**
     * Replaces the data-class default, so the string names the tuple NTuple7.
     */
    override fun toString(): String =
        "NTuple7(t1=$t1, t2=$t2, t3=$t3, t4=$t4, t5=$t5, t6=$t6, t7=$t7)"
}
