/*
 * Serves two roles in a stream. As a Function it turns prefs into a stream of RTO flag results,
 * and as a Predicate it passes only Options states that are not searching. MAPPER and FILTER are
 * separate instances of the same class, which has no fields.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.Prefs
import app.prefs.SessionPrefs
import app.ui.state.Options
import app.ui.state.ScreenState

class PrefsStateMapper2 : Function<Prefs, Observable<*>>, Predicate<ScreenState> {
    @Throws(Throwable::class)
    override fun apply(prefs: Prefs): Observable<*> {
        // Throws ClassCastException unless prefs is a SessionPrefs. The stored RTO flag, then each one a sync stores.
        return (prefs as SessionPrefs).rtoSubject.startWithItem(prefs.isRtoEnabled).map(ResultMapperFunction(prefs, 2))
    }

    @Throws(Throwable::class)
    override fun test(state: ScreenState): Boolean {
        return state is Options && !state.isSearching
    }

    companion object {
        val MAPPER: PrefsStateMapper2 = PrefsStateMapper2()
        val FILTER: PrefsStateMapper2 = PrefsStateMapper2()
    }
}
