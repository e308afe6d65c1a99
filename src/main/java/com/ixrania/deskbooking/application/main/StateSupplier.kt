/*
 * Ignores the incoming SelectAttributes and returns whatever ScreenState the shared reference
 * holds when apply runs, so later writes to that reference are seen.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.ScreenState
import app.ui.state.SelectAttributes

internal class StateSupplier(private val state: Ref.ObjectRef<ScreenState>) : Function<SelectAttributes, ScreenState>
{
	override fun apply(newState: SelectAttributes) = state.element
}
