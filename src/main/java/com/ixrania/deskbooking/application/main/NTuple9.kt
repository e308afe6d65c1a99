package com.ixrania.deskbooking.application.main

import java.io.Serializable

/**
 * As a data class, equality and hashCode cover all nine fields.
 */
data class NTuple9(
  val t1: Serializable?,
  val t2: Any?,
  val t3: Any?,
  val t4: Any?,
  val t5: Any?,
  val t6: Any?,
  val t7: Any?,
  val t8: String?,
  val t9: Any?
)
