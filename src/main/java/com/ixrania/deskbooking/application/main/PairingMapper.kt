package com.ixrania.deskbooking.application.main

import app.model.FloorPlan
import com.ixrania.condeco.domain.NorteVexReservedDesks
import io.reactivex.rxjava3.functions.Function

class PairingMapper : Function<Any, Any> {

    val kind: Int
    val value: FloorPlan

    constructor(value: FloorPlan, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kind 0 expects a String and yields (string, floor plan). Any other kind expects
     * NorteVexReservedDesks and yields (floor plan, desks).
     */
    private fun apply0(t: Any): Any {
        when(kind) {
            0 -> return (t as String) to value
        }
        return value to (t as NorteVexReservedDesks)
    }

    override fun apply(t1: Any): Any {
        return apply0(t1)
    }
}
