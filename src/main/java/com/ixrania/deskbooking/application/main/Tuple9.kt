package com.ixrania.deskbooking.application.main

/** Nine values handed on together and read back by position (settings step to reservation load). */
data class Tuple9<out T1, out T2, out T3, out T4, out T5, out T6, out T7, out T8, out T9>(
    val first: T1, val second: T2, val third: T3, val fourth: T4, val fifth: T5,
    val sixth: T6, val seventh: T7, val eighth: T8, val ninth: T9
)
