/*
 * Sorts an incoming list through CommonUtils.sortedWithComparator with code 19; input that is not
 * a List fails the cast.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.support.CommonUtils

object ColleagueListMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return CommonUtils.sortedWithComparator(19, t as List<*>)
    }
}
