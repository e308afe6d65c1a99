/*
 * Wraps at most the first five colleagues in OnBookForColleague; a shorter list passes through
 * whole.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague
import io.reactivex.rxjava3.functions.Function

object RecentColleaguesMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return OnBookForColleague((t as List<Colleague>).take(5))
    }
}
