package com.ixrania.deskbooking.application.main

import app.ui.state.SelectionChangedForNorteVexWorkspaceType
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair

object PairSecondMapper2 : Function<Any, Any> {

    /**
     * Reads only the pair's second element and ignores the first. The second must be a
     * SelectionChangedForNorteVexWorkspaceType.
     */
    override fun apply(p0: Any): Any {
        return (p0 as Pair<*, *>).run {
            SelectedWorkspaceTypes(
                (second as SelectionChangedForNorteVexWorkspaceType).workspaceType
            )
        }
    }
}
