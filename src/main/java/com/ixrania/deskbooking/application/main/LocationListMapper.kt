/*
 * A stateless Rx mapping function that sorts the incoming list by passing 22 and the list to
 * CommonUtils.sortedWithComparator.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.support.CommonUtils

object LocationListMapper : Function<Any, Any>
{
  override fun apply(value: Any): Any
  {
    return CommonUtils.sortedWithComparator(22, value as List<*>)
  }
}
