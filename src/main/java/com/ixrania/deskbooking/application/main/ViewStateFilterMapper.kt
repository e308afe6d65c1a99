package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.model.SelfCertificationStatusData
import io.reactivex.rxjava3.functions.Predicate
import app.model.Prefs
import app.ui.state.Options
import app.ui.state.ScreenState
import app.prefs.SessionPrefs

/**
 * Maps prefs to their self-certification status updates. The predicate keeps only Options states
 * that are not searching.
 */
object ViewStateFilterMapper : Function<Prefs, Any?>, Predicate<ScreenState> {
    /** The mapper as the nearby-colleague flow flat-maps the prefs with it (FragmentSelector). */
    @Suppress("UNCHECKED_CAST")
    val nearbyColleagueMapper: Function<Any, Observable<SelfCertificationStatusData>>
        get() = this as Function<Any, Observable<SelfCertificationStatusData>>

    override fun apply(prefs: Prefs): Any? {
        prefs as SessionPrefs
        return prefs.selfCertifiedObservable
    }

    override fun test(state: ScreenState): Boolean {
        return state is Options && !state.isSearching
    }
}
