/*
 * Pairs each ShowTimeSelector action with the value resultRef holds at the moment apply runs, so
 * later writes reach later pairs.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.ShowTimeSelector

class ActionPairMapper2(private val resultRef: Ref.ObjectRef<*>) : Function<ShowTimeSelector, Pair<Any?, ShowTimeSelector>> {
    @Throws(Throwable::class)
    override fun apply(action: ShowTimeSelector): Pair<Any?, ShowTimeSelector> {
        return Pair(
            this.resultRef.element,
            action
        )
    }
}
