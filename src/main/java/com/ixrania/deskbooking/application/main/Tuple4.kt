/*
 * Holds four typed values; first to fourth alias t1 to t4, and toString labels the value NTuple4.
 */
package com.ixrania.deskbooking.application.main

data class Tuple4<T1, T2, T3, T4>(
    val t1: T1,
    val t2: T2,
    val t3: T3,
    val t4: T4,
) {
    val first: T1 get() = t1
    val second: T2 get() = t2
    val third: T3 get() = t3
    val fourth: T4 get() = t4

    override fun toString(): String = "NTuple4(t1=$t1, t2=$t2, t3=$t3, t4=$t4)"
}
