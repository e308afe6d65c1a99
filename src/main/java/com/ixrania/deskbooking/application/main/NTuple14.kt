/*
 * Generic immutable tuple with fourteen slots; as a data class it has value equality, copy and
 * destructuring.
 */
package com.ixrania.deskbooking.application.main

data class NTuple14<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14>(
  val t1: T1,
  val t2: T2,
  val t3: T3,
  val t4: T4,
  val t5: T5,
  val t6: T6,
  val t7: T7,
  val t8: T8,
  val t9: T9,
  val t10: T10,
  val t11: T11,
  val t12: T12,
  val t13: T13,
  val t14: T14,
)
