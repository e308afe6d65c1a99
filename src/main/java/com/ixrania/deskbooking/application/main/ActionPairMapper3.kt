/*
 * Pairs whatever elementRef holds when an item arrives with that item cast to
 * SelectionChangedForNorteVexWorkspaceType; any other type fails the cast.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.SelectionChangedForNorteVexWorkspaceType

class ActionPairMapper3(val elementRef: Ref.ObjectRef<Any?>) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return Pair(
            elementRef.element,
            t as SelectionChangedForNorteVexWorkspaceType
        )
    }
}
