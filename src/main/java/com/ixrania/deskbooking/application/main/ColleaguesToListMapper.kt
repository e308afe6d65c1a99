package com.ixrania.deskbooking.application.main

import app.support.CommonUtils
import app.ui.state.ColleagueEntryTypeA
import app.ui.state.ScreenState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class ColleaguesToListMapper : Function<Any, Any>, Predicate<Pair<ScreenState, *>> {

    companion object {

        val INSTANCE = ColleaguesToListMapper()
        val INSTANCE_ALT = ColleaguesToListMapper()

    }

    /**
     * Input must be a List; conversion is delegated to CommonUtils.convertList with the fixed
     * argument 17.
     */
    override fun apply(t: Any): Any {
        val colleagues = t as List<*>
        return CommonUtils.convertList(17, colleagues as Iterable<*>)
    }

    /**
     * Passes only pairs whose screen state is ColleagueEntryTypeA; the second element is ignored.
     */
    override fun test(t: Pair<ScreenState, *>) = t.first is ColleagueEntryTypeA

}
