/*
 * Pairs each end-date action with the value held in a shared Ref, read at every call, so later
 * updates to the Ref appear in later pairs.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.OnEndDateSelected
import kotlin.jvm.internal.Ref

internal class PairWithAction(
        private val stateRef: Ref.ObjectRef<Any?>
) : io.reactivex.rxjava3.functions.Function<OnEndDateSelected, Pair<Any?, OnEndDateSelected>> {

    override fun apply(
            action: OnEndDateSelected
    ): Pair<Any?, OnEndDateSelected> {
        return stateRef.element to action
    }
}
