/*
 * Toggles one team member in an attendee selection. It takes a pair of the current screen state
 * and a selection event, copies the selected members, adds or removes that member, and returns the
 * new list wrapped in an event.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.OnSelectTeamMember
import app.ui.state.ScreenState
import app.ui.state.ShowAttendeesViewState

object AttendeeToggleFunction : Function<Any, Any> {

	override fun apply(pair: Any): Any {
		val uiState  = (pair as Pair<ScreenState?, Any>).first
		val memberT = (pair as Pair<Any?, OnSelectTeamMember>).second
		// toMutableList builds a new list, so the state's own list is left unchanged. For example,
		// with [A, B] selected, picking B gives [A] and picking C gives [A, B, C]. Any state other
		// than ShowAttendeesViewState throws ClassCastException.
		val selectedMembers = (uiState as ShowAttendeesViewState).selectedMembers.toMutableList()
		if (!selectedMembers.contains(memberT.teamMember)) {
			selectedMembers.add(memberT.teamMember)
		} else {
			selectedMembers.remove(memberT.teamMember)
		}
		return OnSelectTeamMemberForNorteVex(selectedMembers)
	}

}
