/*
 * An RxJava Function singleton that returns the input list itself, unchanged.
 */
package com.ixrania.deskbooking.application.main

object ListPassThrough : io.reactivex.rxjava3.functions.Function<List<Any?>, List<Any?>> {

  override fun apply(it: List<Any?>): List<Any?> {
    return it
  }
}
