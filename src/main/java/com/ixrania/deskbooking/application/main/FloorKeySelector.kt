package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

/**
 * Key of a (floor, result) pair made by FloorResultMapper: its floor.
 */
class FloorKeySelector : Function<Any, Any> {

    override fun apply(pair: Any): Any = (pair as Pair<*, *>).first!!

    companion object {
        @JvmField
        val instance = FloorKeySelector()
    }
}
