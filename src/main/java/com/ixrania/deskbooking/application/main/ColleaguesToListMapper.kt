/*
 * Stateless Rx operator that sorts a colleague list through CommonUtils and, as a predicate,
 * passes only pairs whose screen state is a ColleagueEntryTypeA.
 */
package com.ixrania.deskbooking.application.main

import app.support.CommonUtils
import app.ui.state.ColleagueEntryTypeA
import app.ui.state.ScreenState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class ColleaguesToListMapper : Function<Any, Any>, Predicate<Pair<ScreenState, *>> {

    companion object {

        /**
         * Two separate instances with no state; either one serves as both mapper and predicate.
         */
        val INSTANCE = ColleaguesToListMapper()
        val INSTANCE_ALT = ColleaguesToListMapper()

    }

    /**
     * Input must be a List; it is sorted by CommonUtils.sortedWithComparator with the fixed
     * comparator id 17.
     */
    override fun apply(t: Any): Any {
        val colleagues = t as List<*>
        return CommonUtils.sortedWithComparator(17, colleagues as Iterable<Any?>)
    }

    override fun test(t: Pair<ScreenState, *>) = t.first is ColleagueEntryTypeA

}
