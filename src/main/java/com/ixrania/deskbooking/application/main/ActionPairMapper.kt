/*
 * Pairs each emitted SelectCountry with whatever the shared ref holds when apply runs, so later
 * writes to the ref appear in later pairs.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.SelectCountry

class ActionPairMapper(
    val actionRef: Ref.ObjectRef<*>,
) : Function<SelectCountry, Pair<Any?, SelectCountry>> {
    override fun apply(action: SelectCountry): Pair<Any?, SelectCountry> =
        actionRef.element to action
}
