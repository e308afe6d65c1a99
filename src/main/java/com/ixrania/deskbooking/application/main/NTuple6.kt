/*
 * Immutable six-value holder with covariant type parameters, plus data-class equality, copy and
 * destructuring.
 */
package com.ixrania.deskbooking.application.main

 data class NTuple6<out T1, out T2, out T3, out T4, out T5, out T6>(
     val t1: T1,
     val t2: T2,
     val t3: T3,
     val t4: T4,
     val t5: T5,
     val t6: T6
 )
