/*
 * Carries eleven nullable values as one data-class value with equality, copy and componentN.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.SystemSettings
import app.model.WSType

data class NTuple11(
  val t1: String?, val t2: Any?, val t3: List<*>?, val t4: List<*>?,
  val t5: SystemSettings?, val t6: List<*>?,
  val t7: List<*>?, val t8: WSType?,
  val t9: String?, val t10: String?, val t11: Boolean?
)
