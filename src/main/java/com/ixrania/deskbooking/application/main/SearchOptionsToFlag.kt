/*
 * Builds a NorteVexTypeSelected holding the inverse of the current Options state's
 * isNorteVexExpand flag.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import state.SearchWSViewState

object SearchOptionsToFlag : Function<Pair<SearchWSViewState, *>, NorteVexTypeSelected> {
    override fun apply(k: Pair<SearchWSViewState, *>): NorteVexTypeSelected {
        // Throws ClassCastException if the first item is not Options; the second item is ignored.
        val options = k.first as SearchWSViewState.Options
        return NorteVexTypeSelected(
            !options.isNorteVexExpand
        )
    }
}
