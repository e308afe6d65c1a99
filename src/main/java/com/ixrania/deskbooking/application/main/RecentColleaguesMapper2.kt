/*
 * Wraps a colleague list in an OnSearchColleagueTerm event; the generic cast is unchecked, so
 * element types are not verified here.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague
import io.reactivex.rxjava3.functions.Function

object RecentColleaguesMapper2 : Function<Any, Any> {
    override fun apply(p0: Any): Any {
        return OnSearchColleagueTerm(p0 as List<Colleague>)
    }
}
