package com.ixrania.deskbooking.application.main

import app.model.Prefs
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.prefs.SessionPrefs
import app.ui.state.ScreenState
import app.ui.state.ShowAttendeesViewState

class PrefsToQuadrupleMapper : Function<Prefs, Model.Quadruple<String, String, String, Boolean>>,
    Predicate<ScreenState> {

    override fun apply(prefs: Prefs): Model.Quadruple<String, String, String, Boolean> {
        // Throws ClassCastException for any Prefs that is not SessionPrefs.
        val sessionPrefs = prefs as SessionPrefs
        return Model.Quadruple(
            sessionPrefs.url,
            sessionPrefs.id,
            sessionPrefs.preferences.getString("key_access_level"),
            sessionPrefs.preferences.getBoolean("is_pendo_enable")
        )
    }

    /**
     * Passes only attendee screens that are not in search mode.
     */
    override fun test(state: ScreenState): Boolean {
        return state is ShowAttendeesViewState && !state.isSearching
    }

    companion object {
        /**
         * Two separate instances of one class, one used for each interface role.
         */
        val asFunction = PrefsToQuadrupleMapper()
        val asPredicate = PrefsToQuadrupleMapper()
    }
}
