/*
 * One class plays two Rx roles. As a predicate it passes only search screens that are Options, are
 * not searching and allow desk booking. As a function it unwraps session prefs to their inner
 * prefs.
 */
package com.ixrania.deskbooking.application.main

import app.prefs.SessionPrefs
import app.prefs.SessionPrefsImpl
import com.ixrania.deskbooking.presenter.SearchWSViewState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class RecordFilterMapper : Function<SessionPrefs, Any>,
	Predicate<Pair<SearchWSViewState, String>> {
	override fun test(input: Pair<SearchWSViewState, String>): Boolean {
		val screen = input.first
		if (screen is SearchWSViewState.Options) {
			return !screen.isSearching &&
				screen.systemSettings.deskBookingAllowed
		} else {
			return false
		}
	}

	override fun apply(prefs: SessionPrefs): Any {
		// Throws ClassCastException for any SessionPrefs that is not a SessionPrefsImpl.
		return (prefs as SessionPrefsImpl).prefs
	}

	companion object {
		/**
		 * Two separate instances are kept, one named for each role, although either one can do
		 * both jobs.
		 */
		@JvmField
		val filter= RecordFilterMapper()
		@JvmField
		val mapper= RecordFilterMapper()
	}
}
