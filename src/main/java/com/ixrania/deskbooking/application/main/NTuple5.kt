/*
 * Immutable five-value holder with positional fields t1 to t5, covariant in each type.
 */
package com.ixrania.deskbooking.application.main

data class NTuple5<out A, out B, out C, out D, out E>(
    val t1: A,
    val t2: B,
    val t3: C,
    val t4: D,
    val t5: E,
)
