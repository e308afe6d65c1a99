/*
 * Ignores the end-date selector event and returns the screen state held by the shared reference at
 * call time, so later writes to it are seen.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.ScreenState
import app.ui.state.ShowEndDateSelector

class ObjectRefElementFunction(
        private val holder: Ref.ObjectRef<*>
): Function<ShowEndDateSelector, ScreenState> {

	override fun apply(value: ShowEndDateSelector): ScreenState{
		return holder.element as ScreenState
	}
}
