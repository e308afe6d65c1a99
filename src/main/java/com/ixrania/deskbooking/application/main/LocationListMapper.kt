package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import util.Sorting

object LocationListMapper : Function<Any, Any>
{
  override fun apply(value: Any): Any
  {
    // Any input that is not a List throws ClassCastException.
    return Sorting.sorted(22, value as List<*>)
  }
}
