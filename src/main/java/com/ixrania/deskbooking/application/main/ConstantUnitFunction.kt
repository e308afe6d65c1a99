/*
 * Maps every group-selection event to the one shared GroupSelectionEvent instance and discards
 * whatever the event carries.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.OnGroupSelection

object ConstantUnitFunction: Function<OnGroupSelection, GroupSelectionEvent> {
	override fun apply(value: OnGroupSelection): GroupSelectionEvent {
		return GroupSelectionEvent.INSTANCE
	}
}
