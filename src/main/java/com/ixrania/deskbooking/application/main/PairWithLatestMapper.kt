/*
 * Pairs each ShowNorteVexOptions action with the value the shared Ref.ObjectRef holds when apply
 * runs, so later writes to the ref show up in later pairs.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.ShowNorteVexOptions

class PairWithLatestMapper(private val latestValue: Ref.ObjectRef<Any?>) :
    Function<ShowNorteVexOptions, Pair<Any?, ShowNorteVexOptions>> {

    override fun apply(userAction: ShowNorteVexOptions): Pair<Any?, ShowNorteVexOptions> {
        return Pair(latestValue.element, userAction)
    }
}
