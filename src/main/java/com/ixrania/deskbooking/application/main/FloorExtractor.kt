/*
 * Supplies two RxJava callbacks: a gate on Options screen states and a map that unwraps a floor
 * from a pair.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.ui.state.Options
import app.ui.state.ScreenState
import kotlin.Pair

internal class FloorExtractor {
    companion object {
        val pairInstance = Predicate<Pair<ScreenState, Any?>> { pair ->
            return@Predicate pair.first is Options
        }
        /**
         * Drops the second element, whatever it holds.
         */
        val instance = Function<Pair<Floor, Any?>, Floor> { pair ->
            pair.first
        }
    }
}
